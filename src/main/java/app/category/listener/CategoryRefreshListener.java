/*
 * Pull-to-refresh handler that throws away the category list and starts loading again from page 1.
 */
package app.category.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final Vachaspati_ActivityCategory activity;

    public CategoryRefreshListener(Vachaspati_ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A request that has already been executed is cancelled first, so its result is not mixed
        // into the list being rebuilt.
        if (activity.callbackCall != null && activity.callbackCall.isExecuted()) {
            activity.callbackCall.cancel();
        }
        // The adapter is cleared before page 1 is requested, so the first page fills an empty
        // list.
        activity.adapterChannel.resetListData();
        activity.requestAction(1);
    }
}
