/*
 * Second stage of the genre screen's interstitial chain, for an AdMob interstitial created after a
 * Facebook failure. It shows the ad once loaded, and hides the activity's progress overlay on both
 * a load and a failure.
 */
package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.media.content.movies.ads.AppConfig;

public class AdmobFallbackInterstitialListener extends AdListener {

    public final FacebookInterstitialListener outer;
    public final InterstitialAd ad;

    public AdmobFallbackInterstitialListener(FacebookInterstitialListener outer, InterstitialAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        ad.show();
        // The shared counter is reset only after an ad is actually shown; a failed load leaves it
        // as it was.
        AppConfig.interstitialCounter = 0;
        outer.activity.hideProgressOverlay();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        outer.activity.hideProgressOverlay();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

}
