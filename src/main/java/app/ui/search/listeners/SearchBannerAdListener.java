/*
 * A banner ad listener whose only override, onAdFailedToLoad, is empty. The activity passed to the
 * constructor is not stored.
 */
package app.ui.search.listeners;

import com.google.android.gms.ads.AdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchBannerAdListener extends AdListener {
    public SearchBannerAdListener(ActivitySearch searchActivity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
