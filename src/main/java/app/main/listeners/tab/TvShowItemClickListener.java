/*
 * Opens the seasons list for a tapped TV show category, then asks the fragment to show an ad.
 */
package app.main.listeners.tab;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterTVShow;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

/** Click listener for TV show category rows. */
public class TvShowItemClickListener implements Vachaspati_AdapterTVShow.OnItemClickListener {

    public final Vachaspati_FragmentTvShow fragment;

    public TvShowItemClickListener(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Category obj, int position) {
        Intent intent = new Intent(fragment.getActivity(), Vachaspati_SeasonsListActivity.class);
        // The whole Category goes under key.EXTRA_OBJC, the key MovieItemClickListener also uses,
        // so Category must be a type an Intent can carry.
        intent.putExtra("key.EXTRA_OBJC", obj);
        fragment.startActivity(intent);
        // The ad call follows startActivity on every tap.
        fragment.Vachaspati_showAds();
    }
}
