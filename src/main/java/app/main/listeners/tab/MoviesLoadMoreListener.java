/*
 * When the list adapter asks for more rows, decides whether to request the next page or to mark
 * loading as finished.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

public class MoviesLoadMoreListener implements Vachaspati_AdapterChannel.OnLoadMoreListener {
    public final Vachaspati_FragmentRecentMovies moviesFragment;

    public MoviesLoadMoreListener(Vachaspati_FragmentRecentMovies fragment) {
        this.moviesFragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        // More is fetched only while the server's post_total exceeds the rows already held and the
        // page passed in is not 0. For example, post_total 45 with 20 rows on page 2 requests page
        // 3.
        if (moviesFragment.post_total > moviesFragment.adapterChannel.getItemCount() && current_page != 0) {
            moviesFragment.Vachaspati_requestAction((current_page + 1));
        } else {
            // Otherwise no request is made and setLoaded is called on the adapter.
            moviesFragment.adapterChannel.setLoaded();
        }
    }
}
