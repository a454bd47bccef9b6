package app.main.listeners.tab;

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
        // Shows the failed view with its retry button, on the main thread.
        fragment.getActivity().runOnUiThread(fragment::Vachaspati_onFailRequest);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so it can be called only once.
        String str = response.body().string();
        Log.d("devtag", str);
        Vachaspati_CallbackMovie resp = new Gson().fromJson(str, Vachaspati_CallbackMovie.class);
        fragment.getActivity().runOnUiThread(new MovieResultRunnable(this, resp));
    }
}
