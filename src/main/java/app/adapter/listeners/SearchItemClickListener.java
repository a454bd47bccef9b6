/*
 * Forwards a click on one search result to the item listener that the search adapter holds,
 * passing the view, the channel and the position captured when the listener was built.
 */
package app.adapter.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterSearch;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;

public class SearchItemClickListener implements View.OnClickListener {
    public final Vachaspati_AdapterSearch adapter;
    public final Channel channel;
    public final int position;

    public SearchItemClickListener(Vachaspati_AdapterSearch adapter, Channel channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read on each click, so one set after binding is used, and a
        // null one makes the click do nothing.
        Vachaspati_AdapterSearch.OnItemClickListener mOnItemClickListener = this.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, this.channel, this.position);
        }
    }
}
