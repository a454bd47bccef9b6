/*
 * Keeps a Google interstitial ready on the seasons list screen by asking for a new ad whenever the
 * shown one is closed. Load and failure events are ignored.
 */
package app.ui.detail.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

public class SeasonsAdListener extends AdListener {
    public final Vachaspati_SeasonsListActivity activity;

    public SeasonsAdListener(Vachaspati_SeasonsListActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded() { }
    @Override public void onAdFailedToLoad(int errorCode) { }

    @Override
    public void onAdClosed() {
        // Uses the activity's mInterstitialAd, which must exist before this listener fires.
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
