/*
 * Opens the channel detail screen when a channel in the category list is tapped. It copies the
 * tapped Channel's fields into Intent extras, starts the detail activity, then asks the category
 * activity to show an ad. The clicked view and the position are not used.
 */
package app.category.listener;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class ChannelItemClickListener implements Vachaspati_AdapterChannel.OnItemClickListener {

    private final Vachaspati_ActivityCategory activity;

    public ChannelItemClickListener(Vachaspati_ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Channel obj, int pos) {
        Intent intent = new Intent(activity.getApplicationContext(), Vachaspati_ActivityDetailChannel.class);
        // These "key." strings are the contract with the receiving screen. Renaming one here needs
        // the same change wherever that extra is read.
        intent.putExtra("key.CHANNEL_CATEGORY", obj.category_name);
        intent.putExtra("key.CHANNEL_ID", obj.channel_id);
        intent.putExtra("key.CHANNEL_NAME", obj.channel_name);
        intent.putExtra("key.CHANNEL_IMAGE", obj.channel_image);
        intent.putExtra("key.CHANNEL_URL", obj.channel_url);
        intent.putExtra("key.CHANNEL_DESCRIPTION", obj.channel_description);
        intent.putExtra("key.CHANNEL_TYPE", obj.channel_type);
        intent.putExtra("key.VIDEO_ID", obj.video_id);
        activity.startActivity(intent);
        // The ad request is made only after startActivity has been called for the detail screen.
        activity.Vachaspati_showAds();
    }
}
