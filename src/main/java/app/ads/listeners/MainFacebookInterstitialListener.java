/*
 * Does the same for the main activity as the genre listener does for its screen. The stored ad is
 * shown once it has loaded, and the progress overlay is hidden on load and on error alike. The
 * display, dismissal, click and impression callbacks are empty.
 */
package app.ads.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_MainAct_NB;

public class MainFacebookInterstitialListener implements InterstitialAdListener {

    public final com.facebook.ads.InterstitialAd ad;
    public final Vishvadakshina_MainAct_NB activity;

    public MainFacebookInterstitialListener(Vishvadakshina_MainAct_NB activity, com.facebook.ads.InterstitialAd ad) {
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
        activity.hideProgressOverlay();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // show() is called before the overlay is hidden, so the ad is asked to appear while the
        // overlay is still up.
        this.ad.show();
        activity.hideProgressOverlay();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
