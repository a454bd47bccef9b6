/*
 * Start screen for the music section with up to four option rows. onCreate finds the progress
 * overlay first, starts a native ad and a banner ad, and asks for external storage read and write
 * access when either is missing. It then shows or hides each row according to its AppConfig flag
 * and attaches a click listener that receives this activity. As on the other start screens, the
 * banner load may also start an interstitial based on the shared AppConfig.adCount. In that case
 * the overlay stays visible until hideProgress is called.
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
import app.movies.shared.common.helpers.MusicInterstitialAdListener;
import app.movies.shared.common.helpers.MusicRateClickListener;
import app.movies.shared.common.helpers.MusicStartClickListener;
import app.movies.shared.common.helpers.MusicLiteClickListener;
import app.movies.shared.common.helpers.MusicTinyDataClickListener;
import app.movies.shared.common.helpers.MusicNativeAdListener;
import app.movies.shared.common.helpers.MusicBannerAdListener;

public class Vishvadakshina_Music_Activity_NB extends AppCompatActivity {
    /**
     * Static fields are shared across instances; bannerAdView and admobViewContainer are
     * overwritten by each loadBannerAd call.
     */
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static AdView bannerAdView;
    public static RelativeLayout admobViewContainer;
    public static RelativeLayout adLayout;
    public com.google.android.gms.ads.AdView admobAdView;
    public LinearLayout rateLayout, hdMovieNewLayout, liteLayout, tinyDataLayout;
    public RelativeLayout progressOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_music_startscreen);
        // Set before loadBannerAd, because an interstitial request there calls showProgress, which
        // reads this field.
        progressOverlay = findViewById(R.id.progress_overlay);
        loadNativeAd(this);
        loadBannerAd();
        // Both permissions are requested together if either is missing. The result comes back
        // asynchronously under request code 10.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }

        rateLayout = findViewById(R.id.ll_rate1);
        // Each flag is compared with the exact string "true". Any other value uses GONE, which
        // also removes the row's space from the layout.
        if (AppConfig.rateVisible.equals("true")) {
            rateLayout.setVisibility(View.VISIBLE);

        } else {
            rateLayout.setVisibility(View.GONE);
        }

        hdMovieNewLayout = findViewById(R.id.ll_hdmovienew1);
        // This row is controlled by musicHdMovieVisible, not by the hdMovieNewVisible flag that
        // the movie screen reads.
        if (AppConfig.musicHdMovieVisible.equals("true")) {
            hdMovieNewLayout.setVisibility(View.VISIBLE);
        } else {
            hdMovieNewLayout.setVisibility(View.GONE);
        }


        liteLayout = findViewById(R.id.ll_Lite);
        if (AppConfig.liteVisible.equals("true")) {
            liteLayout.setVisibility(View.VISIBLE);
        } else {
            liteLayout.setVisibility(View.GONE);
        }

        tinyDataLayout = findViewById(R.id.musictinydatata);
        if (AppConfig.tinyDataVisible.equals("true")) {
            tinyDataLayout.setVisibility(View.VISIBLE);
        } else {
            tinyDataLayout.setVisibility(View.GONE);
        }

        // Listeners are attached whether or not a row is visible; a GONE row receives no taps. The
        // movie row here gets MusicStartClickListener.
        rateLayout.setOnClickListener(new MusicRateClickListener(Vishvadakshina_Music_Activity_NB.this));
        hdMovieNewLayout.setOnClickListener(new MusicStartClickListener(Vishvadakshina_Music_Activity_NB.this));
        liteLayout.setOnClickListener(new MusicLiteClickListener(Vishvadakshina_Music_Activity_NB.this));

        tinyDataLayout.setOnClickListener(new MusicTinyDataClickListener(Vishvadakshina_Music_Activity_NB.this));
    }


    public void loadNativeAd(Activity activity) {

        final RelativeLayout layout = findViewById(R.id.starApp);
        // Requests a native ad for the starApp container and passes the ad and the container to
        // the listener, which handles the outcome.
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AppConfig.nativeAdId);
        nativeAd.setAdListener(new MusicNativeAdListener(this, nativeAd, layout));
        nativeAd.loadAd();
    }


    public void loadBannerAd() {

        admobViewContainer = findViewById(R.id.admobViewContainer);
        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        admobViewContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new MusicBannerAdListener(this));

        // An interstitial is only requested once the shared counter passes the interval
        if (AppConfig.adCount > AppConfig.adInterval) {
            loadInterstitialAd();
        }
        // Incremented after the check, so with adInterval 2, a value of 3 triggers an interstitial
        // and becomes 4, while a value of 2 only becomes 3.
        AppConfig.adCount++;
    }

    public void loadInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialAdId);
        interstitialAd.setAdListener(new MusicInterstitialAdListener(this, interstitialAd));
        interstitialAd.loadAd();
        // The overlay goes up when the load starts and stays until hideProgress is called.
        showProgress();


    }

    public void hideProgress() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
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
