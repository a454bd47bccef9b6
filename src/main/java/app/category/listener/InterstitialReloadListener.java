/*
 * AdMob interstitial listener for the category activity that reloads the activity's interstitial
 * each time one is closed. Load success and load failure are ignored.
 */
package app.category.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class InterstitialReloadListener extends AdListener {

    private final Vachaspati_ActivityCategory activity;

    public InterstitialReloadListener(Vachaspati_ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // A fresh default AdRequest is built on every close, so fetching the next ad starts right
        // after the previous one is dismissed.
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
