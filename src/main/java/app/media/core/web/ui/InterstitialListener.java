/*
 * Interstitial listener for the browser activity. A loaded ad is shown from the stored field and
 * then the progress is hidden. An error only hides the progress, so the wait ends either way. The
 * other callbacks are empty.
 */
package app.media.core.web.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_BrowserActivity_MK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the browser screen's interstitial once it loads. Loaded or failed, the progress overlay
 * is hidden.
 */
public class InterstitialListener implements InterstitialAdListener {

    public final Vimuktatma_BrowserActivity_MK activity;
    public final InterstitialAd ad;

    public InterstitialListener(Vimuktatma_BrowserActivity_MK activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Uses the field, which the callback's parameter shadows here.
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
