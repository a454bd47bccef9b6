/*
 * Reloads the movies tab on a swipe refresh: it re-enables the refresh layout, clears
 * adapterCategory, then requests again. Clearing first makes the reload start from an empty list.
 */
package app.main.listeners.tab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

/** Swipe-to-refresh listener for the movies tab. */
public class MovieSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Vachaspati_FragmentMovie fragment;

    public MovieSwipeRefreshListener(Vachaspati_FragmentMovie fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefreshLayout.setEnabled(true);
        fragment.adapterCategory.resetListData();
        fragment.Vachaspati_requestAction();
    }
}
