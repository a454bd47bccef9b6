/*
 * Restarts the channel list from page 1 on a swipe refresh: any call in flight is cancelled, the
 * adapter is cleared, and the first page is requested again.
 */
package app.main.listeners.tab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

/** Swipe-to-refresh listener for the channel list. */
public class ChannelSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Vachaspati_FragmentRecent fragment;

    public ChannelSwipeRefreshListener(Vachaspati_FragmentRecent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Cancelling before the reset keeps the old request from completing into the cleared list.
        // ChannelCallback ignores the cancelled call's failure.
        if (fragment.callbackCall != null && fragment.callbackCall.isExecuted()) {
            fragment.callbackCall.cancel();
        }
        fragment.adapterChannel.resetListData();
        fragment.requestAction(1);
    }
}
