package app.ui.detail.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_ActivityRtmpPlayer_prabhu;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_PlayerActivity_prabhu;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;

import app.config.AppConfig;

public class PlayClickListener implements View.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public PlayClickListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        // Playback is gated by a config flag
        if ("1".equals(AppConfig.playEnabled)) {
            // Network is checked before the channel type, so an offline click only shows the
            // toast, yet it still reaches the ad call below.
            if (!Vachaspati_NetworkCheck.isNetworkAvailable(channel)) {
                Toast.makeText(channel.getApplicationContext(), channel.getResources().getString(R.string.network_required), Toast.LENGTH_SHORT).show();
            } else if (channel.str_channel_type == null || !channel.str_channel_type.equals("YOUTUBE")) {
                if (channel.str_map_url != null && channel.str_map_url.startsWith("rtmp://")) {
                    Intent rtmpIntent = new Intent(channel, Vachaspati_ActivityRtmpPlayer_prabhu.class);
                    rtmpIntent.putExtra("url", channel.str_map_url);
                    channel.startActivity(rtmpIntent);
                } else {
                    Intent intent = new Intent(channel, Vachaspati_PlayerActivity_prabhu.class);
                    intent.putExtra("url", channel.str_map_url);
                    // Only the general player gets "from" and "name"; the RTMP player receives
                    // just the URL.
                    intent.putExtra("from", "activity");
                    // A null category or name shows up as "null" in the name.
                    intent.putExtra("name", channel.str_category + " " + channel.str_map_name);
                    channel.startActivity(intent);
                }
            }
            // Runs on every branch under the flag, including offline and "YOUTUBE", where no
            // player was opened.
            channel.Vachaspati_showAds();
        }
    }
}
