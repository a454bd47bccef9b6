/*
 * Handles a Facebook interstitial on the genre screen. When it loads it is shown at once and the
 * progress overlay hidden. When it errors, an AdMob interstitial is requested and given to
 * AdmobFallbackInterstitialListener, which shows it and hides the overlay. The overlay therefore
 * stays up until one network shows an ad or the AdMob request fails.
 */
package app.ads.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_GenreAllAct_NB;

import app.media.content.movies.ads.AppConfig;

public class FacebookInterstitialListener implements InterstitialAdListener {

    /**
     * The Facebook ad this listener was registered on; onAdLoaded shows this field, not the
     * callback's own Ad parameter, which shadows it.
     */
    public final com.facebook.ads.InterstitialAd ad;
    public final Vishvadakshina_GenreAllAct_NB activity;

    public FacebookInterstitialListener(Vishvadakshina_GenreAllAct_NB activity, com.facebook.ads.InterstitialAd ad) {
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
        // the Facebook interstitial failed, try an AdMob interstitial instead
        com.google.android.gms.ads.InterstitialAd admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity.getApplicationContext());
        admobInterstitial.setAdUnitId(AppConfig.admobInterstitialId);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdmobFallbackInterstitialListener(this, admobInterstitial));
    }

    @Override
    public void onAdLoaded(Ad ad) {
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
