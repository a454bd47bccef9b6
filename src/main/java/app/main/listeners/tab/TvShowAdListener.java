/*
 * Keeps an interstitial ready for the TV tab. Each time the fragment's mInterstitialAd is closed,
 * a new ad request is built and loaded; load success and failure are ignored.
 */
package app.main.listeners.tab;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/** AdMob listener for the TV tab (loads the next interstitial on close). */
public class TvShowAdListener extends AdListener {

    public final Vachaspati_FragmentTvShow fragment;

    public TvShowAdListener(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override public void onAdLoaded() {}

    @Override public void onAdFailedToLoad(int i) {}

    @Override
    public void onAdClosed() {
        fragment.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
