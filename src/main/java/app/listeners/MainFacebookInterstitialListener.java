/*
 * Interstitial flow for the music main activity. A loaded Facebook interstitial is shown at once
 * and the activity's progress indicator hidden. On error, an AdMob interstitial is requested with
 * a default AdRequest and MainFallbackInterstitialListener is attached, which either shows it or,
 * on failure, hides the progress. Display, dismissal, clicks and impressions need no handling.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

import app.media.content.movies.ads.AppConfig;

public class MainFacebookInterstitialListener implements InterstitialAdListener {

    public final com.facebook.ads.InterstitialAd ad;
    public final Hiranyagarbha_MainActivity_PP activity;

    public MainFacebookInterstitialListener(Hiranyagarbha_MainActivity_PP activity, com.facebook.ads.InterstitialAd ad) {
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
        admobInterstitial.setAdListener(new MainFallbackInterstitialListener(this, admobInterstitial));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The explicit this is needed because the callback parameter named ad shadows the stored
        // Facebook ad.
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
