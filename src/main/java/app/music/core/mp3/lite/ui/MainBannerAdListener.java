/*
 * Banner fallback for the MP3 Lite main screen. When the Facebook banner reports an error, an
 * AdMob AdView is created with the shared unit id, kept in the activity's bannerAdView field and
 * added to the admobViewContainer view. Success and other events do nothing.
 */
package app.music.core.mp3.lite.ui;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.music.core.common.config.AppConfig;

/**
 * The MP3 Lite main screen's Facebook banner. When it fails, an AdMob banner takes its place.
 */
public class MainBannerAdListener implements AdListener {

    public final Devabhridguru_MainActivity_DF activity;

    public MainBannerAdListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The container is found afresh on each error and kept in a static field of the main
        // activity class, so it holds the most recent screen's container.
        Devabhridguru_MainActivity_DF.placeholderContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        activity.bannerAdView = new AdView(activity.getApplicationContext());
        activity.bannerAdView.setAdUnitId(AppConfig.admobBannerId);
        activity.bannerAdView.setAdSize(AdSize.SMART_BANNER);
        // The banner is added before loadAd, so it appears in place as soon as it fills.
        Devabhridguru_MainActivity_DF.placeholderContainer.addView(activity.bannerAdView);
        activity.bannerAdView.loadAd(new AdRequest.Builder().build());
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
