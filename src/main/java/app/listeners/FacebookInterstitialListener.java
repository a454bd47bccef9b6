/*
 * Interstitial listener for the search screen. It shows the ad as soon as it loads and removes the
 * progress overlay both after showing it and when loading fails.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;

public class FacebookInterstitialListener implements InterstitialAdListener {

    /**
     * The interstitial this listener was registered on; onAdLoaded shows this object, not the
     * callback's Ad argument.
     */
    public final com.facebook.ads.InterstitialAd ad;
    public final Hiranyagarbha_SearchActivity_PP activity;

    public FacebookInterstitialListener(Hiranyagarbha_SearchActivity_PP activity, com.facebook.ads.InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // no ad to show, take the progress overlay away
        activity.hideProgress();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown right away, then the overlay is hidden.
        this.ad.show();
        activity.hideProgress();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
