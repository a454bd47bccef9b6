/*
 * Facebook interstitial listener for the category activity that reacts only to dismissal. Every
 * other ad event is received and ignored.
 */
package app.category.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class CategoryInterstitialListener implements InterstitialAdListener {

    private final Vachaspati_ActivityCategory activity;

    public CategoryInterstitialListener(Vachaspati_ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Loads a new ad into the activity's same interstitial object as soon as the shown one is
        // dismissed, so an ad can be ready for the next display.
        activity.facebookInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
