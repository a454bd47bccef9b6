/*
 * Starts loading the next Facebook interstitial on the detail channel screen each time the user
 * dismisses the current one, and ignores every other callback.
 */
package app.ui.detail.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class DetailInterstitialListener implements InterstitialAdListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public DetailInterstitialListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override public void onInterstitialDisplayed(Ad ad) { }
    @Override public void onAdLoaded(Ad ad) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onLoggingImpression(Ad ad) { }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloads the same fbInterstitialAd object the activity holds, so the activity must create
        // it before this listener is attached to it.
        channel.fbInterstitialAd.loadAd();
    }
}
