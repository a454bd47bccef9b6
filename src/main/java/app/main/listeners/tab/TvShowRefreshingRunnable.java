/*
 * Sets the TV tab's swipe-refresh spinner to the state fixed at construction. Wrapping the call as
 * a Runnable lets the change be posted to a view or handler rather than made at once.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/**
 * Sets the swipe-refresh indicator of {@link Vachaspati_FragmentTvShow}.
 */
public class TvShowRefreshingRunnable implements Runnable {
    public final Vachaspati_FragmentTvShow fragment;
    public final boolean refreshing;

    public TvShowRefreshingRunnable(Vachaspati_FragmentTvShow fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
