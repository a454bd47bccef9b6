/*
 * Banner fallback for the MP3 Lite downloads screen. Success, click and impression events from the
 * Facebook banner are ignored. Its error builds an AdMob AdView with the shared unit id, stores it
 * on the activity and shows it in the admobViewContainer view.
 */
package app.music.core.mp3.lite.ui;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_DownloadedActivity_DF;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.music.core.common.config.AppConfig;

/**
 * The MP3 Lite downloads screen's Facebook banner. When it fails, an AdMob banner takes its place.
 */
public class DownloadedBannerAdListener implements AdListener {

    public final Devabhridguru_DownloadedActivity_DF activity;

    public DownloadedBannerAdListener(Devabhridguru_DownloadedActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The container is looked up on each error and stored in the activity class's static
        // field, so it refers to the view of whichever downloads screen failed last.
        Devabhridguru_DownloadedActivity_DF.placeholderContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        activity.admobAdView = new AdView(activity.getApplicationContext());
        activity.admobAdView.setAdUnitId(AppConfig.admobBannerId);
        // Size and unit id are set before loadAd, which an AdMob AdView requires.
        activity.admobAdView.setAdSize(AdSize.SMART_BANNER);
        Devabhridguru_DownloadedActivity_DF.placeholderContainer.addView(activity.admobAdView);
        activity.admobAdView.loadAd(new AdRequest.Builder().build());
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
