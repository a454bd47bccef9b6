/*
 * Runnable that turns the category activity's pull-to-refresh indicator on or off, depending on
 * the flag fixed at construction. This lets the change be queued and run later.
 */
package app.category.listener;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class RefreshingRunnable implements Runnable {

    private final Vachaspati_ActivityCategory activity;
    private final boolean refreshing;

    public RefreshingRunnable(Vachaspati_ActivityCategory activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
