/*
 * Keeps a Google interstitial ad ready on the detail channel screen by asking for a fresh ad each
 * time the shown one is closed, while load and load-failure events are ignored.
 */
package app.ui.detail.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class DetailAdListener extends AdListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public DetailAdListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override public void onAdLoaded() { }
    @Override public void onAdFailedToLoad(int errorCode) { }

    @Override
    public void onAdClosed() {
        // A new request is built on every close, so the next show has a loaded ad to use.
        channel.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
