/*
 * Opens the channel detail screen for a tapped channel row and then asks the fragment to show an
 * ad. Each channel field is copied into the intent under its own string key.
 */
package app.main.listeners.tab;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

/** Click listener for channel items. */
public class ChannelItemClickListener implements Vachaspati_AdapterChannel.OnItemClickListener {

    public final Vachaspati_FragmentRecent fragment;

    public ChannelItemClickListener(Vachaspati_FragmentRecent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Channel obj, int position) {
        // Vachaspati_ActivityDetailChannel gets the channel only through these extras, so each key
        // must match the one read back there. A mismatched key just yields a missing extra, not an
        // error.
        Intent intent = new Intent(fragment.getActivity(), Vachaspati_ActivityDetailChannel.class);
        intent.putExtra("key.CHANNEL_CATEGORY", obj.category_name);
        intent.putExtra("key.CHANNEL_ID", obj.channel_id);
        intent.putExtra("key.CHANNEL_NAME", obj.channel_name);
        intent.putExtra("key.CHANNEL_IMAGE", obj.channel_image);
        intent.putExtra("key.CHANNEL_URL", obj.channel_url);
        intent.putExtra("key.CHANNEL_DESCRIPTION", obj.channel_description);
        intent.putExtra("key.CHANNEL_TYPE", obj.channel_type);
        intent.putExtra("key.VIDEO_ID", obj.video_id);

        // Vachaspati_showAds is called after startActivity, on every click.
        fragment.startActivity(intent);
        fragment.Vachaspati_showAds();
    }
}
