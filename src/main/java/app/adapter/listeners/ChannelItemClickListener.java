/*
 * Forwards a click on one channel row to the item listener that the channel adapter holds, passing
 * the view, the channel and the position captured when the listener was built.
 */
package app.adapter.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;

public class ChannelItemClickListener implements View.OnClickListener {
    public final Vachaspati_AdapterChannel adapter;
    public final Channel channel;
    public final int position;

    public ChannelItemClickListener(Vachaspati_AdapterChannel adapter, Channel channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is looked up at click time, so setting it after binding works;
        // when it is null, the click is ignored.
        Vachaspati_AdapterChannel.OnItemClickListener mOnItemClickListener = this.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, this.channel, this.position);
        }
    }
}
