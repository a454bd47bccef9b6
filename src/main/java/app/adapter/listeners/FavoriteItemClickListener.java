/*
 * Opens the screen for a tapped favorite, looked up in the adapter's items by the position stored
 * at bind time. Favorites whose numeric fav_type is zero or more open the seasons list with a
 * Category built from the channel. All other favorites open the channel detail screen, with each
 * channel field passed as a string extra.
 */
package app.adapter.listeners;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

public class FavoriteItemClickListener implements View.OnClickListener {
    public final Vachaspati_AdapterFavorite adapter;
    public final int position;

    public FavoriteItemClickListener(Vachaspati_AdapterFavorite adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is fetched at click time, so a list that shrank after binding makes this get
        // throw IndexOutOfBoundsException.
        Channel c = this.adapter.items.get(this.position);
        // Favorites with a season type open the seasons list instead of the channel details
        if (Integer.parseInt(c.fav_type) > -1) {
            Category category = new Category();

            // channel_id must also parse as an integer here.
            category.cid = Integer.parseInt(c.channel_id);
            category.category_name = c.category_name;
            // Keeps only the text after the last slash, for example "x/y/poster.jpg" becomes
            // "poster.jpg"; with no slash, lastIndexOf gives -1, so the whole string is kept.
            category.category_image = c.channel_image.substring(c.channel_image.lastIndexOf("/") + 1);
            // fav_type is reused as the season count here.
            category.totalseasons = c.fav_type;

            Intent objIntent = new Intent(this.adapter.context, Vachaspati_SeasonsListActivity.class);
            objIntent.putExtra("key.EXTRA_OBJC", category);
            this.adapter.context.startActivity(objIntent);

            // Returning here stops the channel detail screen from also opening.
            return;
        }
        Intent i = new Intent(this.adapter.context, Vachaspati_ActivityDetailChannel.class);
        i.putExtra("key.CHANNEL_CATEGORY", c.category_name);
        i.putExtra("key.CHANNEL_ID", c.channel_id);
        i.putExtra("key.CHANNEL_NAME", c.channel_name);
        i.putExtra("key.CHANNEL_IMAGE", c.channel_image);
        i.putExtra("key.CHANNEL_URL", c.channel_url);
        i.putExtra("key.CHANNEL_DESCRIPTION", c.channel_description);
        i.putExtra("key.CHANNEL_TYPE", c.channel_type);
        i.putExtra("key.VIDEO_ID", c.video_id);

        this.adapter.context.startActivity(i);

    }
}
