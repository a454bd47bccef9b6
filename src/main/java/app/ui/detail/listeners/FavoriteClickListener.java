/*
 * Toggles the current detail channel in the favorites store. It looks up rows by the channel id,
 * adds a full record when none exist, or removes it when the first row's id matches. Each change
 * is confirmed by a short Snackbar on rootView and by swapping favButton's icon, so those activity
 * fields must be set before a click.
 */
package app.ui.detail.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

import java.util.List;

public class FavoriteClickListener implements View.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public FavoriteClickListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        // Rows are looked up by str_map_id. An empty list means the channel is not yet a favorite.
        List<Channel> allRows = channel.favoriteDb.getFavRow(channel.str_map_id);
        if (allRows.size() == 0) {
            // The stored record copies the activity's current fields. The last argument "-1" fills
            // the slot that the seasons screen fills with totalseasons.
            channel.favoriteDb.AddtoFavorite(new Channel(channel.str_category, channel.str_map_id, channel.str_map_name,
                    channel.str_map_image, channel.str_map_url, channel.str_channel_video_id, channel.str_channel_type, channel.str_map_description,
                    "-1"));
            channel.snackbar = Snackbar.make(channel.rootView, channel.getResources().getString(R.string.favorite_added), Snackbar.LENGTH_SHORT);
            channel.snackbar.show();
            // Switches the button to the icon resource used for the saved state. The remove branch
            // below sets the outline resource.
            channel.favButton.setImageResource(R.drawable.preetivardhana_favoritewhite_prabhu);
        } else {
            // If the first row's id differs from str_map_id, nothing is removed and no message or
            // icon change happens.
            if (allRows.get(0).getChannel_id().equals(channel.str_map_id)) {
                // The Channel used for removal is built from the id alone.
                channel.favoriteDb.RemoveFav(new Channel(channel.str_map_id));
                channel.snackbar = Snackbar.make(channel.rootView, channel.getResources().getString(R.string.favorite_removed), Snackbar.LENGTH_SHORT);
                channel.snackbar.show();
                channel.favButton.setImageResource(R.drawable.preetivardhana_favoriteoutlinewhite_prabhu);
            }
        }
    }
}
