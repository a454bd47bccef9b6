package app.main.listeners.tab;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** OkHttp callback for the movie categories request. */
public class MovieCategoriesCallback implements Callback {

    public final Vachaspati_FragmentMovie fragment;

    public MovieCategoriesCallback(Vachaspati_FragmentMovie fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Shows the failed view with its retry button, on the main thread, unless the screen has
        // gone while the request ran.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(fragment::Vachaspati_onFailRequest);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so it can be called only once.
        String body = response.body().string();
        Log.d("devtag", body);
        Activity activity = fragment.getActivity();
        // Nothing is shown once the screen has gone while the request ran.
        if (activity == null) {
            return;
        }
        // An error status, an empty body or any status other than "ok" is treated as a failed
        // request.
        Vachaspati_CallbackMovie resp = response.isSuccessful() ? new Gson().fromJson(body, Vachaspati_CallbackMovie.class) : null;
        if (resp != null && "ok".equals(resp.status)) {
            activity.runOnUiThread(new MovieResultRunnable(this, resp));
        } else {
            activity.runOnUiThread(fragment::Vachaspati_onFailRequest);
        }
    }
}
