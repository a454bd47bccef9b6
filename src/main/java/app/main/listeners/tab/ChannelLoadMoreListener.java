/*
 * On each load-more event, requests the next page of channels while more exist; otherwise it tells
 * the adapter that loading has finished.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

/** Load-more callback for the channel list. */
public class ChannelLoadMoreListener implements Vachaspati_AdapterChannel.OnLoadMoreListener {

    public final Vachaspati_FragmentRecent fragment;

    public ChannelLoadMoreListener(Vachaspati_FragmentRecent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        // For example, post_total 45 with 20 items on page 2 requests page 3. With 45 items shown,
        // or with current_page 0, setLoaded ends the load instead.
        if (fragment.post_total > fragment.adapterChannel.getItemCount() && current_page != 0) {
            int next_page = current_page + 1;
            fragment.requestAction(next_page);
        } else {
            fragment.adapterChannel.setLoaded();
        }
    }
}
