/*
 * Opens Vachaspati_ActivityDetailChannel for a Channel tapped in the search results, passing eight
 * Channel fields as Intent extras, and then calls Vachaspati_showAds.
 */
package app.ui.search.listeners;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterSearch;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class SearchItemClickListener implements Vachaspati_AdapterSearch.OnItemClickListener {
    public final ActivitySearch searchActivity;

    public SearchItemClickListener(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onItemClick(View view, Channel obj, int pos) {
        // The application context, not the activity, serves as the Intent's context, while the
        // launch itself still goes through the activity's startActivity.
        Intent intent = new Intent(searchActivity.getApplicationContext(), Vachaspati_ActivityDetailChannel.class);
        // These eight keys match those in MoviesItemClickListener, so both lists open the detail
        // screen with the same extras.
        intent.putExtra("key.CHANNEL_CATEGORY", obj.category_name);
        intent.putExtra("key.CHANNEL_ID", obj.channel_id);
        intent.putExtra("key.CHANNEL_NAME", obj.channel_name);
        intent.putExtra("key.CHANNEL_IMAGE", obj.channel_image);
        intent.putExtra("key.CHANNEL_URL", obj.channel_url);
        intent.putExtra("key.CHANNEL_DESCRIPTION", obj.channel_description);
        intent.putExtra("key.CHANNEL_TYPE", obj.channel_type);
        intent.putExtra("key.VIDEO_ID", obj.video_id);
        searchActivity.startActivity(intent);
        // This runs on every tap, after startActivity has returned.
        searchActivity.Vachaspati_showAds();
    }
}
