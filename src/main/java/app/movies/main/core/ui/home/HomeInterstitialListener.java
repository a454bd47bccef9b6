package app.movies.main.core.ui.home;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the interstitial once it has loaded; the progress overlay goes either way.
 */
public class HomeInterstitialListener implements InterstitialAdListener {

    public final Amritamshudbhava_HomeActivity_FG activity;
    public final InterstitialAd ad;

    public HomeInterstitialListener(Amritamshudbhava_HomeActivity_FG activity, InterstitialAd ad) {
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
