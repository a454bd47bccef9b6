/*
 * Start screen that offers a movie entry and a music entry. onCreate inflates the layout, starts a
 * native ad and a banner ad, and asks for external storage read and write access if either is not
 * granted. It then wires the two entry rows to click listeners that each receive this activity.
 * Loading the banner may also request a full-screen interstitial, gated by a counter in AppConfig
 * that the other start screens share. While that interstitial loads, the progress overlay is
 * shown, and hideProgress is the public way to clear it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.movies.shared.common.helpers.AppConfig;
import app.movies.shared.common.helpers.FirstBannerAdListener;
import app.movies.shared.common.helpers.FirstInterstitialAdListener;
import app.movies.shared.common.helpers.FirstMusicClickListener;
import app.movies.shared.common.helpers.FirstHdMovieClickListener;
import app.movies.shared.common.helpers.FirstNativeAdListener;

public class Vishvadakshina_First_Activity_NB extends AppCompatActivity {
    /**
     * Static fields are shared by every instance; bannerAdView and admobViewContainer are
     * reassigned on each loadBannerAd call.
     */
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static AdView bannerAdView;
    public static RelativeLayout admobViewContainer;
    public static RelativeLayout adLayout;
    public LinearLayout hdMovieLayout;
    public LinearLayout mp3MusicLayout;
    public com.google.android.gms.ads.AdView admobAdView;
    public RelativeLayout progressOverlay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_first_startscreen);
        loadNativeAd(this);
        // Must be assigned before loadBannerAd, because that call may reach showProgress, which
        // reads this field.
        progressOverlay = findViewById(R.id.progress_overlay);
        loadBannerAd();
        // Both permissions are requested together when either one is missing. The answer arrives
        // asynchronously with request code 10, after onCreate has returned.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }


        hdMovieLayout = findViewById(R.id.hdmovie);
        mp3MusicLayout = findViewById(R.id.mp3music);

        mp3MusicLayout.setOnClickListener(new FirstMusicClickListener(Vishvadakshina_First_Activity_NB.this));

        hdMovieLayout.setOnClickListener(new FirstHdMovieClickListener(Vishvadakshina_First_Activity_NB.this));
    }


    /**
     * Requests a native ad for the starApp container and hands both the ad and the container to
     * the listener, which handles the load outcome.
     */
    public void loadNativeAd(Activity activity) {

        final RelativeLayout layout = findViewById(R.id.starApp);
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AppConfig.nativeAdId);
        nativeAd.setAdListener(new FirstNativeAdListener(this, nativeAd, layout));
        nativeAd.loadAd();
    }

    public void loadBannerAd() {
        admobViewContainer = findViewById(R.id.admobViewContainer);
        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerAdId, AdSize
                .BANNER_HEIGHT_50);
        admobViewContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new FirstBannerAdListener(this));
        // An interstitial is only requested once the shared counter passes the interval
        if (AppConfig.adCount > AppConfig.adInterval) {
            loadInterstitialAd();
        }
        // The counter goes up after the check, so the comparison sees the old value. With
        // adInterval 2, a value of 3 triggers an interstitial and leaves 4, while a value of 2
        // only becomes 3.
        AppConfig.adCount++;
    }

    public void loadInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig
                .interstitialAdId);
        interstitialAd.setAdListener(new FirstInterstitialAdListener(this, interstitialAd));
        interstitialAd.loadAd();
        // The overlay is raised as soon as the load starts and stays up until hideProgress is
        // called.
        showProgress();

    }


    public void hideProgress() {
        // INVISIBLE hides the overlay but keeps its space in the layout, unlike GONE.
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
