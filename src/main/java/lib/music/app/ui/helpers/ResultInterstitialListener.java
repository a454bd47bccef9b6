package lib.music.app.ui.helpers;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_ResultActivity_WE;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the result screen's interstitial once it loads. Loaded or failed, the progress overlay
 * is hidden.
 */
public class ResultInterstitialListener implements InterstitialAdListener {

    public final Vasudevaya_ResultActivity_WE activity;
    public final InterstitialAd ad;

    public ResultInterstitialListener(Vasudevaya_ResultActivity_WE activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.ad.show();
        activity.hideProgressOverlay();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.hideProgressOverlay();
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
