/*
 * Reloads searchActivity.fbInterstitialAd whenever the interstitial is dismissed. The other five
 * callbacks, errors included, are empty, so a failed load is not retried here.
 */
package app.ui.search.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchInterstitialListener implements InterstitialAdListener {
    public final ActivitySearch searchActivity;

    public SearchInterstitialListener(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The same ad object is loaded again rather than replaced, so the activity keeps its
        // reference.
        searchActivity.fbInterstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
