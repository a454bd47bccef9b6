/*
 * Hosts the downloaded-music layout under a transparent status bar, with a 50-dp banner ad and a
 * progress overlay. onCreate inflates the layout and captures the overlay, then calls
 * loadBannerAd. loadBannerAd adds the banner to its container and, once the AppConfig counter
 * passes its threshold, calls showInterstitial, which shows the overlay while an interstitial
 * loads under a listener given this activity. The toolbar's navigation click goes to a listener
 * that also receives this activity.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.music.core.common.config.AppConfig;
import app.music.core.mp3.lite.ui.DownloadedBannerAdListener;
import app.music.core.mp3.lite.ui.DownloadedInterstitialAdListener;
import app.music.core.mp3.lite.ui.DownloadedToolbarClickListener;

public class Devabhridguru_DownloadedActivity_DF extends AppCompatActivity {

    /**
     * Static, so each loadBannerAd call replaces the banner and container held here for every
     * instance of this class.
     */
    public static AdView adView;
    public static RelativeLayout adContainer;
    public com.google.android.gms.ads.AdView admobAdView;
    public RelativeLayout progressOverlay;
    public static RelativeLayout placeholderContainer;

    public void showInterstitial() {

        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new DownloadedInterstitialAdListener(this, interstitialAd));
        interstitialAd.loadAd();
        // Uses progressOverlay, so it must already be assigned; onCreate does that before calling
        // loadBannerAd.
        showProgress();
    }

    public void loadBannerAd() {

        adContainer = (RelativeLayout) this.findViewById(R.id.admobViewContainer);

        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new DownloadedBannerAdListener(this));

        //show interstitial
        if (AppConfig.adShowCount > AppConfig.adShowThreshold) {
            showInterstitial();
        }
        // Incremented after the check, so the comparison sees the count from earlier calls: with a
        // threshold of 2, calls that see 0, 1 and 2 skip, and the call that sees 3 shows an
        // interstitial. The counter lives in AppConfig and the main screen advances it too.
        AppConfig.adShowCount+=1; // increase the click count

    }


    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 21 the content is laid out behind the status bar, which is drawn transparent;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.devabhridguru_vv_activitydownloaded);

        // Must be set before loadBannerAd, because an interstitial started there calls
        // showProgress on this overlay.
        progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);
        loadBannerAd();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no toolbar, no action bar, up button or navigation listener is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new DownloadedToolbarClickListener(this));
        }
    }
}
