/*
 * Reloads the fragment's fbInterstitialAd each time it is dismissed, so a new ad is loading for
 * the next display. Every other callback of this Facebook Audience Network listener does nothing.
 */
package app.main.listeners.tab;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/** Interstitial ad listener for the TV tab. */
public class TvShowInterstitialAdListener implements InterstitialAdListener {

    public final Vachaspati_FragmentTvShow fragment;

    public TvShowInterstitialAdListener(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        fragment.fbInterstitialAd.loadAd();
    }

    @Override public void onAdLoaded(Ad ad) {}
    /**
     * Load errors are not retried here; a new load only follows a dismissal.
     */
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onInterstitialDisplayed(Ad ad) {}
}
