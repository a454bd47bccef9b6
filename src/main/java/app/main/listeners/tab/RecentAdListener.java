/*
 * Keeps the recent fragment's interstitial reloaded. Each time it is closed, a fresh AdRequest is
 * loaded into recentFragment.mInterstitialAd, while failed and successful loads are ignored.
 */
package app.main.listeners.tab;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

public class RecentAdListener extends AdListener {
    public final Vachaspati_FragmentRecent recentFragment;

    public RecentAdListener(Vachaspati_FragmentRecent fragment) {
        this.recentFragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        recentFragment.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
    }
}
