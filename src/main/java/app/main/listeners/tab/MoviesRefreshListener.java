/*
 * Handles a swipe-to-refresh on the recent-movies list by dropping any running page request,
 * clearing the adapter and requesting page 1 again.
 */
package app.main.listeners.tab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

public class MoviesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Vachaspati_FragmentRecentMovies moviesFragment;

    public MoviesRefreshListener(Vachaspati_FragmentRecentMovies fragment) {
        this.moviesFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A cancelled call reaches MoviesRequestCallback.onFailure with isCanceled true, and that
        // method then skips the failure handling.
        if (moviesFragment.callbackCall != null && moviesFragment.callbackCall.isExecuted()) {
            moviesFragment.callbackCall.cancel();
        }
        moviesFragment.adapterChannel.resetListData();
        moviesFragment.Vachaspati_requestAction(1);
    }
}
