package app.ui.detail.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_PlayerActivity_prabhu;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_ActivityRtmpPlayer_prabhu;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;

public class StreamPlayClickListener implements View.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public StreamPlayClickListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        // Network is tested first, so an offline click never reaches either player.
        if (!Vachaspati_NetworkCheck.isNetworkAvailable(channel)) {
            Toast.makeText(channel.getApplicationContext(), channel.getResources().getString(R.string.network_required), Toast.LENGTH_SHORT).show();
        } else if (channel.str_channel_type == null || !channel.str_channel_type.equals("YOUTUBE")) {
            // A null URL skips the RTMP branch and reaches the general player as a null "url"
            // extra. The prefix match is case sensitive.
            if (channel.str_map_url != null && channel.str_map_url.startsWith("rtmp://")) {
                Intent rtmpIntent = new Intent(channel, Vachaspati_ActivityRtmpPlayer_prabhu.class);
                rtmpIntent.putExtra("url", channel.str_map_url);
                channel.startActivity(rtmpIntent);
            } else {
                Intent intent = new Intent(channel, Vachaspati_PlayerActivity_prabhu.class);
                intent.putExtra("url", channel.str_map_url);
                channel.startActivity(intent);
            }
        }
    }
}
