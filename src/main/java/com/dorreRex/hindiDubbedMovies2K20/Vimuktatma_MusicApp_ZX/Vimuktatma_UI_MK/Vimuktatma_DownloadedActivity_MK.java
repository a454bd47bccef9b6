/*
 * Screen opened from the browser's drawer item for downloaded files; it sets its layout, a banner
 * ad and a toolbar with an up arrow. onCreate reads the progress overlay before setupAds, which
 * raises the AdConfig load counter shared with the browser screen and, once that counter is past
 * the threshold, starts an interstitial and shows the overlay. Both the up arrow and back close
 * the screen.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.media.core.common.ads.AdConfig;
import app.media.core.web.ui.DownloadedBannerListener;
import app.media.core.web.ui.DownloadedInterstitialListener;

public class Vimuktatma_DownloadedActivity_MK extends AppCompatActivity {

    public Toolbar toolbar;
    public com.google.android.gms.ads.AdView googleAdView;
    /**
     * Static, so opening this screen again replaces views held from an earlier instance.
     */
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static RelativeLayout overlayContainer;
    public RelativeLayout progressOverlay;


    public void showInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new DownloadedInterstitialListener(this, interstitialAd));
        interstitialAd.loadAd();
        // Shows the overlay while the ad loads; hideProgress is the only method here that hides
        // it.
        showProgress();
    }

    public void setupAds() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        adView = new AdView(getApplicationContext(), AdConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new DownloadedBannerListener(this));
        // Compared before the increment: with threshold 3, a count of 3 shows nothing and a count
        // of 4 or more shows an interstitial.
        if (AdConfig.adLoadCount > AdConfig.interstitialThreshold) {
            showInterstitialAd();
        }
        AdConfig.adLoadCount++;
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vimuktatma_bb_activity_downloaded);

        progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);

        setupAds();
        toolbar = findViewById(R.id.toolbar);
        // A layout without this toolbar skips action bar setup, so no up arrow appears.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled above; finishing returns to whatever screen
        // started this one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
