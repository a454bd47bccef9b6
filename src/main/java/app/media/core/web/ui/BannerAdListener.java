/*
 * Listens to the browser activity's Facebook banner and acts only on failure. It then finds the
 * AdMob container, stores it in the activity's static field, builds a smart banner with the shared
 * fallback id, adds it and starts a load. Other events are ignored.
 */
package app.media.core.web.ui;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_BrowserActivity_MK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.media.core.common.ads.AdConfig;

/**
 * The browser screen's Facebook banner. When it fails, an AdMob banner takes its place.
 */
public class BannerAdListener implements AdListener {

    public final Vimuktatma_BrowserActivity_MK activity;

    public BannerAdListener(Vimuktatma_BrowserActivity_MK activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Vimuktatma_BrowserActivity_MK.overlayContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        // The new view replaces the activity's googleAdView reference, so code that later uses
        // that field reaches this banner.
        activity.googleAdView = new AdView(activity.getApplicationContext());
        activity.googleAdView.setAdUnitId(AdConfig.admobBannerId);
        activity.googleAdView.setAdSize(AdSize.SMART_BANNER);
        // The container is not emptied first, so the banner is added next to anything it already
        // holds.
        Vimuktatma_BrowserActivity_MK.overlayContainer.addView(activity.googleAdView);
        activity.googleAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
