/*
 * Listens to a Facebook native ad on the player screen. On load it renders the ad into the given
 * layout with the SDK's default view. On error it builds an AdMob smart banner with the shared
 * fallback id, adds it to the same layout and loads it. Media, click and impression events do
 * nothing.
 */
package app.media.core.web.ui;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_VideoPlayActivity_MK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.media.core.common.ads.AdConfig;

/**
 * Renders the player's Facebook native ad into its layout. When it fails, an AdMob banner takes
 * its place.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {

    public final Vimuktatma_VideoPlayActivity_MK activity;
    public final NativeAd nativeAd;
    public final RelativeLayout layout;

    public NativeAdListener(Vimuktatma_VideoPlayActivity_MK activity, NativeAd nativeAd, RelativeLayout layout) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Renders the stored nativeAd, not the callback's ad parameter.
        layout.addView(NativeAdView.render(activity, nativeAd));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // This fallback view is a local variable; it is not stored on the activity the way the
        // banner listeners store theirs.
        AdView admobAdView = new AdView(activity.getApplicationContext());
        admobAdView.setAdUnitId(AdConfig.admobBannerId);
        admobAdView.setAdSize(AdSize.SMART_BANNER);
        layout.addView(admobAdView);
        admobAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
