/*
 * Handles the Retrofit response for the TV show categories. An "ok" status shows the categories;
 * anything else switches the fragment to its failed state. The request URL is logged after every
 * response.
 */
package app.main.listeners.tab;

import android.util.Log;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackCategories;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for the TV show categories request. */
public class TvShowCategoriesCallback implements Callback<Vachaspati_CallbackCategories> {

    public final Vachaspati_FragmentTvShow fragment;

    public TvShowCategoriesCallback(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackCategories> call, Throwable t) {
        // Cancelled calls end silently, so a request that was stopped on purpose does not show the
        // failure view.
        if (!call.isCanceled()) {
            fragment.Vachaspati_onFailRequest();
        }
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackCategories> call, Response<Vachaspati_CallbackCategories> response) {
        Vachaspati_CallbackCategories resp = response.body();
        // A null body, from an error status or an empty response, fails the same way as a status
        // other than "ok".
        if (resp != null && resp.status.equals("ok")) {
            fragment.Vachaspati_displayApiResult(resp.categories);
        } else {
            fragment.Vachaspati_onFailRequest();
        }
        Log.e("", call.request().url().toString());
    }
}
