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
        // Failures are only logged; nothing here retries or shows an error.
        Log.d("devtag5445", "error");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so it can be called only once.
        String str = response.body().string();
        Log.d("devtag", str);
        Vachaspati_CallbackMovie resp = new Gson().fromJson(str, Vachaspati_CallbackMovie.class);
        // Reads the first category, so an empty or missing list throws before the UI is updated.
        Log.d("devtag11111", resp.categories.get(0).category_name.toString());
        fragment.getActivity().runOnUiThread(new MovieResultRunnable(this, resp));
    }
}
