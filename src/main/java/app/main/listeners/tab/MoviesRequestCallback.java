/*
 * Receives the Retrofit result of one recent-movies page request and routes it to the fragment. A
 * body with status ok updates post_total and hands the posts over for display. Anything else
 * reports the page as failed.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of one page request. page is kept only so that every failure path can
 * pass it to Vachaspati_onFailRequest.
 */
public class MoviesRequestCallback implements Callback<Vachaspati_CallbackChannel> {
    public final Vachaspati_FragmentRecentMovies moviesFragment;
    public final int page;

    public MoviesRequestCallback(Vachaspati_FragmentRecentMovies fragment, int page) {
        this.moviesFragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackChannel> call, Response<Vachaspati_CallbackChannel> response) {
        Vachaspati_CallbackChannel resp = response.body();
        // A missing body, as Retrofit gives for a non-2xx response, counts as failure, and so does
        // any status other than "ok".
        if (resp != null && resp.status.equals("ok")) {
            // post_total is stored before the posts are displayed, so MoviesLoadMoreListener
            // compares against the latest server count.
            moviesFragment.post_total = resp.count_total;
            moviesFragment.Vachaspati_displayApiResult(resp.posts);
        } else {
            moviesFragment.Vachaspati_onFailRequest(page);
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackChannel> call, Throwable t) {
        // A cancelled call, such as one dropped by MoviesRefreshListener, is not reported as a
        // failure.
        if (!call.isCanceled()) {
            moviesFragment.Vachaspati_onFailRequest(page);
        }
    }
}
