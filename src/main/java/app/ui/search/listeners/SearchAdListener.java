/*
 * Each time the search screen's interstitial is closed, loads a new AdRequest into
 * searchActivity.mInterstitialAd so an ad is loading before the next showing. Load results are
 * ignored.
 */
package app.ui.search.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchAdListener extends AdListener {
    public final ActivitySearch searchActivity;

    public SearchAdListener(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        searchActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
    }
}
