/*
 * Toggles the whole series in the favorites store from the seasons screen, keyed by the category
 * id as a string. When no row exists it saves a record built from the category, shows a Snackbar
 * and sets favText to offer removal. When the first row matches it removes the record and sets the
 * text back.
 */
package app.ui.detail.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

import java.util.List;

public class SeasonsFavoriteClickListener implements View.OnClickListener {
    public final Vachaspati_SeasonsListActivity activity;

    public SeasonsFavoriteClickListener(Vachaspati_SeasonsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Appending "" turns cid into a string, so a cid of 42 becomes "42". The same form is used
        // for lookup, save and removal.
        List<Channel> allRows = activity.favoriteDb.getFavRow(activity.category.cid + "");
        if (allRows.size() == 0) {
            // The category name fills both the first and third fields, and the image gets a
            // "category/" prefix. Four fields stay empty, and the last carries totalseasons, which
            // SeasonItemClickListener overwrites on each tap.
            activity.favoriteDb.AddtoFavorite(new Channel(activity.category.category_name, activity.category.cid + "",
                    activity.category.category_name, "category/" + activity.category.category_image, "", "", "", "",
                    activity.category.totalseasons));
            activity.snackbar = Snackbar.make(activity.rootView, activity.getResources().getString(R.string.favorite_added), Snackbar.LENGTH_SHORT);
            activity.snackbar.show();
            activity.favText.setText("Remove Series from Favorites");
        } else {
            // A first row with a different id leaves the store and favText unchanged.
            if (allRows.get(0).getChannel_id().equals(activity.category.cid + "")) {
                activity.favoriteDb.RemoveFav(new Channel(activity.category.cid + ""));
                activity.snackbar = Snackbar.make(activity.rootView, activity.getResources().getString(R.string.favorite_removed), Snackbar.LENGTH_SHORT);
                activity.snackbar.show();
                activity.favText.setText("Add Series to Favorites");
            }
        }
    }
}
