/*
 * Interstitial listener for the MP3 Lite main screen. It holds the ad it was attached to and shows
 * it on load. It clears the progress overlay through hideProgress on both success and error, so a
 * failed load does not leave the screen blocked.
 */
package app.music.core.mp3.lite.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the MP3 Lite main screen's interstitial once it loads. Loaded or failed, the progress
 * overlay is hidden.
 */
public class MainInterstitialAdListener implements InterstitialAdListener {

    public final Devabhridguru_MainActivity_DF activity;
    public final InterstitialAd ad;

    public MainInterstitialAdListener(Devabhridguru_MainActivity_DF activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // show comes before hideProgress, so the overlay drops while the full-screen ad takes
        // over.
        this.ad.show();
        activity.hideProgress();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.hideProgress();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
