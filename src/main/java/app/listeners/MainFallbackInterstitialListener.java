/*
 * Final stage of the main activity's interstitial fallback. An AdMob interstitial that loads is
 * shown and the shared interstitial counter reset to zero. The progress indicator is hidden on
 * both load and failure.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.media.content.movies.ads.AppConfig;

public class MainFallbackInterstitialListener extends AdListener {

    public final MainFacebookInterstitialListener outer;
    public final InterstitialAd ad;

    public MainFallbackInterstitialListener(MainFacebookInterstitialListener outer, InterstitialAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        ad.show();
        AppConfig.interstitialCounter = 0;
        outer.activity.hideProgress();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        outer.activity.hideProgress();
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
