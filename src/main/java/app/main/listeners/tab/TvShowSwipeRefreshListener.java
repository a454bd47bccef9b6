/*
 * Reloads the TV tab on a swipe refresh by clearing adapterTVShow and then calling
 * Vachaspati_requestAction. Unlike the movies tab, it does not re-enable the refresh layout first.
 */
package app.main.listeners.tab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/** Swipe-to-refresh listener for the TV tab. */
public class TvShowSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Vachaspati_FragmentTvShow fragment;

    public TvShowSwipeRefreshListener(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapterTVShow.resetListData();
        fragment.Vachaspati_requestAction();
    }
}
