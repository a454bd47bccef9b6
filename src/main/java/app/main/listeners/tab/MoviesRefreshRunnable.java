/*
 * Sets the recent-movies swipe indicator to the refreshing flag fixed at construction, as a
 * Runnable that can be posted to run later.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

public class MoviesRefreshRunnable implements Runnable {
    public final Vachaspati_FragmentRecentMovies moviesFragment;
    /**
     * A value of true shows the spinner and false hides it.
     */
    public final boolean refreshing;

    public MoviesRefreshRunnable(Vachaspati_FragmentRecentMovies fragment, boolean refreshing) {
        this.moviesFragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        moviesFragment.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
