/*
 * Sets the recent fragment's swipeRefreshLayout to the refreshing value captured at construction.
 * As a Runnable it can be posted and applied later, so each state needs its own instance.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

public class RecentRefreshRunnable implements Runnable {
    public final Vachaspati_FragmentRecent recentFragment;
    public final boolean refreshing;

    public RecentRefreshRunnable(Vachaspati_FragmentRecent fragment, boolean refreshing) {
        this.recentFragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        recentFragment.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
