/*
 * Opens the category screen for a tapped season. Before starting it, it writes the 1-based season
 * number into the seasons activity's shared Category and passes that Category along. It then runs
 * that activity's ad routine.
 */
package app.ui.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_SeasonsAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

public class SeasonItemClickListener implements Vachaspati_SeasonsAdapter.OnItemClickListener {
    public final Vachaspati_SeasonsListActivity activity;

    public SeasonItemClickListener(Vachaspati_SeasonsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Category obj, int position) {
        Intent intent = new Intent(activity, Vachaspati_ActivityCategory.class);
        // position is 0-based, so the first row stores "1" and the third stores "3". This changes
        // activity.category itself, so later uses on this screen see the last tapped season.
        activity.category.totalseasons = "" + (position + 1);
        intent.putExtra("key.EXTRA_OBJC", activity.category);
        activity.startActivity(intent);
        // Ads are requested only after the category screen has been started.
        activity.Vachaspati_showAds();
    }
}
