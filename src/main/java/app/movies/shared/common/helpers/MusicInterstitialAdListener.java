/*
 * Listener for the music start screen's Facebook interstitial. It shows the ad it was built with,
 * and on either outcome it calls the activity's hideProgress, so a progress overlay raised before
 * loading does not stay up.
 */
package app.movies.shared.common.helpers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Music_Activity_NB;

/**
 * Shows the music start screen's interstitial as soon as it loads. Loaded or failed, the progress overlay is
 * hidden again.
 */
public class MusicInterstitialAdListener implements InterstitialAdListener {

    public final Vishvadakshina_Music_Activity_NB activity;
    public final InterstitialAd ad;

    public MusicInterstitialAdListener(Vishvadakshina_Music_Activity_NB activity, InterstitialAd ad) {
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
        activity.hideProgress();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // this.ad is the stored field; the parameter of the same name is the callback's Ad.
        // hideProgress follows show, so the overlay clears as the interstitial opens.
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
