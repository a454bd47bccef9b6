/*
 * Listens for a Facebook interstitial that the featured movies activity loads while its progress
 * overlay is up. On success it shows the stored ad and then hides the overlay. On error it only
 * hides the overlay, so the screen is not left covered either way. Display, dismiss, click and
 * impression events do nothing.
 */
package app.media.core.movies.online.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_TheFeaturedAct_NB;

/**
 * Shows the interstitial once it has loaded; hides the screen's progress overlay either way.
 */
public class InterstitialLoadListener implements InterstitialAdListener {

    public final Vishvadakshina_TheFeaturedAct_NB activity;
    public final InterstitialAd ad;

    public InterstitialLoadListener(Vishvadakshina_TheFeaturedAct_NB activity, InterstitialAd ad) {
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
        // Shows the ad kept in the field; the callback's own parameter shadows it and is not used.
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
