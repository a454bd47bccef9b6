package app.ui.detail.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

import java.util.List;

/**
 * Toggles the current channel in the favorites database, then shows a snackbar and swaps the icon.
 */
public class FavoriteClickListener implements View.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public FavoriteClickListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        // Rows are looked up by channelId. An empty list means the channel is not yet a favorite.
        List<Channel> allRows = channel.favoriteDb.getFavRow(channel.channelId);
        if (allRows.size() == 0) {
            channel.favoriteDb.AddtoFavorite(new Channel(channel.title, channel.channelId, channel.subtitle,
                    channel.imageName, channel.videoUrl, channel.group, channel.streamType, channel.description,
                    "-1"));
            channel.snackbar = Snackbar.make(channel.rootView, channel.getResources().getString(R.string.favorite_added), Snackbar.LENGTH_SHORT);
            channel.snackbar.show();
            channel.favoriteIcon.setImageResource(R.drawable.preetivardhana_favoritewhite_prabhu);
        } else {
            // Only the first row is compared. If its id differs, the click does nothing.
            if (allRows.get(0).getChannel_id().equals(channel.channelId)) {
                // The row passed for removal carries only the id.
                channel.favoriteDb.RemoveFav(new Channel(channel.channelId));
                channel.snackbar = Snackbar.make(channel.rootView, channel.getResources().getString(R.string.favorite_removed), Snackbar.LENGTH_SHORT);
                channel.snackbar.show();
                channel.favoriteIcon.setImageResource(R.drawable.preetivardhana_favoriteoutlinewhite_prabhu);
            }
        }
    }
}
