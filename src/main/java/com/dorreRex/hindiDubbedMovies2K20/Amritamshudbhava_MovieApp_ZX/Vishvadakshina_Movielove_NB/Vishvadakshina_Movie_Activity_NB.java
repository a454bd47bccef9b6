/*
 * Start screen for the movie section that can also show a promotion dialog for another app, in
 * addition to the same native, banner and counter-gated interstitial ads as the other start
 * screens. onCreate wires three rows to click listeners and builds AppConfig. It then counts
 * launches in the default preferences to track which promoted app link was last seen. When the
 * promotion is enabled and the stored "appnew" flag is false, it inflates the promotion layout,
 * fills it from AppConfig, and starts a Timer that drives a five-page ViewPager. onDestroy cancels
 * that Timer.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.movies.shared.common.helpers.AppConfig;
import app.movies.shared.common.helpers.IntroPagerAdapter;
import app.movies.shared.common.helpers.MovieBannerAdListener;
import app.movies.shared.common.helpers.MovieInterstitialAdListener;
import app.movies.shared.common.helpers.IntroTimerRunnable;
import app.movies.shared.common.helpers.IntroSlideTask;
import app.movies.shared.common.helpers.MovieRateClickListener;
import app.movies.shared.common.helpers.MovieStartClickListener;
import app.movies.shared.common.helpers.MovieHdMovieNewClickListener;
import app.movies.shared.common.helpers.MovieInstallClickListener;
import app.movies.shared.common.helpers.MovieNativeAdListener;

import java.util.ArrayList;
import java.util.Timer;

public class Vishvadakshina_Movie_Activity_NB extends AppCompatActivity {
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static AdView bannerAdView;
    public static RelativeLayout admobViewContainer;
    public static RelativeLayout adLayout;
    /**
     * Public and static, and assigned only when the promotion dialog is built, so it holds the
     * pager of the most recent instance that showed the promotion.
     */
    public static ViewPager viewPager;

    /**
     * numPages is set to the slide count, five, when the promotion is built; currentPage is not
     * written in this class.
     */
    public static int currentPage;
    public static int numPages;
    public com.google.android.gms.ads.AdView admobAdView;
    public RelativeLayout progressOverlay;
    public AppConfig appConfig;
    public ArrayList<String> slides = new ArrayList<>();
    public SharedPreferences preferences;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    /** Turns the promo's slides; cancelled when the screen is destroyed. */
    public Timer timer;

    public LinearLayout startLayout, rateLayout, hdMovieNewLayout;

    /**
     * Returns the instance's AppConfig, which stays null until onCreate constructs it.
     */
    public static AppConfig getAppConfig(Vishvadakshina_Movie_Activity_NB activity) {
        return activity.appConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_movie_startscreen);
        loadNativeAd(this);


        // Must be assigned before loadBannerAd, which may call showProgress through
        // loadInterstitialAd.
        progressOverlay = findViewById(R.id.progress_overlay);


        loadBannerAd();





        startLayout = findViewById(R.id.ll_start);
        rateLayout = findViewById(R.id.ll_rate);
        hdMovieNewLayout = findViewById(R.id.ll_hdmovienew);
        // Only the exact string "true" shows the row. Any other value hides it with GONE, and the
        // listener below is attached either way.
        if (AppConfig.hdMovieNewVisible.equals("true")) {
            hdMovieNewLayout.setVisibility(View.VISIBLE);
        } else {
            hdMovieNewLayout.setVisibility(View.GONE);
        }
        rateLayout.setOnClickListener(new MovieRateClickListener(Vishvadakshina_Movie_Activity_NB.this));
        startLayout.setOnClickListener(new MovieStartClickListener(Vishvadakshina_Movie_Activity_NB.this));
        hdMovieNewLayout.setOnClickListener(new MovieHdMovieNewClickListener(Vishvadakshina_Movie_Activity_NB.this));


        // A placeholder dialog from an empty builder keeps the dialog field non-null when the
        // promotion is skipped; it is replaced when the promotion is built.
        dialogBuilder = new AlertDialog.Builder(this);
        this.dialog = dialogBuilder.create();
        // Its preferences and editor are used by the launch-count and promotion logic below, so it
        // must be created before that code runs.
        appConfig = new AppConfig(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The "firstTime" key holds a counter that reads 0 when absent and rises by one on every
        // onCreate. commit writes it synchronously.
        int launchCount = preferences.getInt("firstTime", 0);

        SharedPreferences.Editor edit = preferences.edit();
        launchCount += 1;
        edit.putInt("firstTime", launchCount);
        edit.commit();

        // On the first launch (counter 1) the current link is only recorded. From the second
        // launch on, it is compared with the stored link.
        if (launchCount == 1) {

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                    (this).edit();
            editor.putString("applink", AppConfig.appLink);
            editor.commit();
        } else {

            String link = PreferenceManager.getDefaultSharedPreferences(this).getString
                    ("applink", "");

            // A changed promoted app resets the stored "appnew" flag once, and its link is stored
            if (!link.equals(AppConfig.appLink)) {
                appConfig.editor.putBoolean("appnew", false);
                appConfig.editor.putString("applink", AppConfig.appLink);
                appConfig.editor.commit();
            }
        }
        // The promotion appears only when enabled with the exact string "true" and the "appnew"
        // flag in AppConfig's preferences is false, which is also the default when the flag is
        // absent.
        if (AppConfig.newAppEnabled.equals("true")) {
            final Boolean alreadyDownload = appConfig.preferences.getBoolean("appnew", false);
            appConfig.editor.putBoolean("appnew", alreadyDownload);
            if (!alreadyDownload) {
                final LayoutInflater inflater = (LayoutInflater) getSystemService
                        (Activity
                                .LAYOUT_INFLATER_SERVICE);
                final View alertLayout = inflater.inflate(R.layout
                        .vishvadakshina_aa_newapp, null);

                // Every field of the dialog comes from static AppConfig values; the install
                // button's listener receives this activity.
                final ImageView logo = alertLayout.findViewById(R.id.app_icon);
                logo.setImageBitmap(AppConfig.appIcon);
                final TextView appName = alertLayout.findViewById(R.id.appname);
                appName.setText(AppConfig.appName);
                final TextView users = alertLayout.findViewById(R.id.appuser);
                users.setText(AppConfig.appUsers);
                final TextView desc = alertLayout.findViewById(R.id.txt_desc);
                desc.setText(AppConfig.appDescription);
                alertLayout.findViewById(R.id.btn_install).setOnClickListener(new MovieInstallClickListener(Vishvadakshina_Movie_Activity_NB.this));
                viewPager = alertLayout.findViewById(R.id.pager);
                AlertDialog.Builder builder = new AlertDialog.Builder(Vishvadakshina_Movie_Activity_NB.this);
                builder.setView(alertLayout);

                // Replaces the placeholder created earlier, so the field refers to the dialog now
                // on screen.
                dialog = builder.create();
                dialog.show();
                // Five entries are added in a fixed order, so numPages becomes 5.
                slides.add(AppConfig.firstSlide);
                slides.add(AppConfig.secondSlide);
                slides.add(AppConfig.thirdSlide);
                slides.add(AppConfig.fourthSlide);
                slides.add(AppConfig.fifthSlide);
                viewPager.setAdapter(new IntroPagerAdapter(Vishvadakshina_Movie_Activity_NB.this, slides));
                numPages = slides.size();

                // Created during onCreate, so it is bound to the main thread's looper. The Timer
                // runs its task on a background thread, and this handler and the runnable are
                // passed to that task together.
                Handler handler = new Handler();
                IntroTimerRunnable nextSlide = new IntroTimerRunnable(this);
                timer = new Timer();
                // First tick after 3000 ms, then one every 3000 ms, until onDestroy cancels the
                // Timer.
                timer.schedule(new IntroSlideTask(this, handler, nextSlide), 3000, 3000);
            }
        }

    }

    public void loadBannerAd() {

        admobViewContainer = findViewById(R.id.admobViewContainer);
        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        admobViewContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new MovieBannerAdListener(this));
        // An interstitial is only requested once the shared counter passes the interval
        if (AppConfig.adCount > AppConfig.adInterval) {
            loadInterstitialAd();
        }
        // Same shared counter as the other start screens: each onCreate adds one after the
        // comparison.
        AppConfig.adCount++;
    }

    public void loadInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialAdId);
        interstitialAd.setAdListener(new MovieInterstitialAdListener(this, interstitialAd));
        interstitialAd.loadAd();
        // The overlay stays visible until hideProgress runs.
        showProgress();


    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Requests a native ad for the starApp container; the listener gets the ad and the container
     * to handle the load outcome.
     */
    public void loadNativeAd(Activity activity) {

        final RelativeLayout layout = findViewById(R.id.starApp);
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AppConfig.nativeAdId);
        nativeAd.setAdListener(new MovieNativeAdListener(this, nativeAd, layout));
        nativeAd.loadAd();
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
        // timer is null when the promotion was not shown, hence the check. Cancelling stops
        // further slide ticks once the activity is being destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
