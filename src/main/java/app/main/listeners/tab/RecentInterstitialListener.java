/*
 * Reloads the recent fragment's fbInterstitialAd every time the interstitial is dismissed, so
 * another ad is loading before the next showing. The other five callbacks, errors included, do
 * nothing.
 */
package app.main.listeners.tab;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

public class RecentInterstitialListener implements InterstitialAdListener {
    public final Vachaspati_FragmentRecent recentFragment;

    public RecentInterstitialListener(Vachaspati_FragmentRecent fragment) {
        this.recentFragment = fragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The same ad object is loaded again instead of a new one being created.
        recentFragment.fbInterstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
