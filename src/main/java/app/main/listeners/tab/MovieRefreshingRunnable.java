/*
 * Sets the movie tab's swipe-refresh spinner to the state fixed at construction. Wrapping the call
 * as a Runnable lets the change be posted to a view or handler rather than made at once.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

/**
 * Sets the swipe-refresh indicator of {@link Vachaspati_FragmentMovie}.
 */
public class MovieRefreshingRunnable implements Runnable {
    public final Vachaspati_FragmentMovie fragment;
    public final boolean refreshing;

    public MovieRefreshingRunnable(Vachaspati_FragmentMovie fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
