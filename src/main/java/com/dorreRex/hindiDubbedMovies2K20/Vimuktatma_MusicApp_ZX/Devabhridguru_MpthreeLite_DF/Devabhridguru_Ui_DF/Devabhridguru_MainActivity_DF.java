/*
 * Main search-and-play screen: the user types a query and picks a source in a radio group, and
 * results load page by page into an auto-loading list through SongListAdapter. loadSongs sends the
 * query to one of two Devabhridguru_JsonClient_DF calls, chosen by sourceType, whose callbacks
 * receive this activity. A single MediaPlayer plays the chosen song, and seekUpdater keeps the
 * seek bar in step through the shared Handler. onCreate also loads ads using the same AppConfig
 * counter as the downloaded screen and asks for storage permissions on API 23+. The options menu
 * shows the download folder or a rating prompt, or opens Devabhridguru_DownloadedActivity_DF.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Net_DF.Devabhridguru_JsonClient_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_View_DF.Devabhridguru_AutoLoadListView_DF;

import app.music.core.common.config.AppConfig;
import app.music.core.mp3.lite.adapter.SongListAdapter;
import app.music.core.mp3.lite.state.TubeListState;
import app.music.core.screens.lite.listeners.MainLoadListener;
import app.music.core.mp3.lite.ui.MainBannerAdListener;
import app.music.core.mp3.lite.ui.MainInterstitialAdListener;
import app.music.core.mp3.lite.ui.Mp3ListCallback;
import app.music.core.mp3.lite.ui.PlayerCompletionListener;
import app.music.core.mp3.lite.ui.PlayerErrorListener;
import app.music.core.mp3.lite.ui.PlayerPreparedListener;
import app.music.core.mp3.lite.ui.PlayerSeekBarListener;
import app.music.core.mp3.lite.ui.RateDialogClickListener;
import app.music.core.mp3.lite.ui.SearchClickListener;
import app.music.core.mp3.lite.ui.SearchEditorActionListener;
import app.music.core.mp3.lite.ui.SongItemClickListener;
import app.music.core.mp3.lite.ui.SourceCheckedChangeListener;
import app.music.core.mp3.lite.ui.TubeListCallback;
import app.music.core.mp3.lite.util.StoragePaths;

import java.util.ArrayList;

public class Devabhridguru_MainActivity_DF extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public Mp3Bean currentSong;
    public ImageView coverImage;
    public EditText searchField;
    public ImageView searchIcon;
    public RadioGroup sourceGroup;
    public ProgressBar progressBar;
    public LinearLayout seekLayout;
    public SeekBar seekBar;
    public SongListAdapter adapter;
    public Devabhridguru_AutoLoadListView_DF songList;
    public String query;
    public int currentPage = 0;
    /**
     * Starts at 1, so until the source changes loadSongs requests the MP3 list.
     */
    public int sourceType = 1;
    /**
     * Created when the activity is constructed on the main thread, so seekUpdater runs on the UI
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * Released and set to null in onDestroy, so code that can run afterwards must check for null,
     * as seekUpdater does.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public com.google.android.gms.ads.AdView bannerAdView;
    /**
     * Static, shared by every instance and replaced on each loadBannerAd call.
     */
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static RelativeLayout placeholderContainer;

    public RelativeLayout progressOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.devabhridguru_vv_activity_main);

        // Assigned before loadBannerAd because a possible interstitial there calls showProgress on
        // it.
        progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);
        loadBannerAd();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        this.searchField = (EditText) findViewById(R.id.et_text);
        this.searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchIcon = (ImageView) findViewById(R.id.iv_search);
        this.songList = (Devabhridguru_AutoLoadListView_DF) findViewById(R.id.list );
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        this.seekLayout = (LinearLayout) findViewById(R.id.ll_seek);
        this.coverImage = (ImageView) findViewById(R.id.iv_pic);
        this.searchIcon.setOnClickListener(new SearchClickListener(this));
        this.songList.setOnLoadListener(new MainLoadListener(this));
        this.songList.setOnItemClickListener(new SongItemClickListener(this));
        this.sourceGroup = (RadioGroup) findViewById(R.id.rg_select);
        // Checked before the change listener is attached, so this initial selection does not
        // trigger SourceCheckedChangeListener.
        this.sourceGroup.check(R.id.rb_one);
        this.sourceGroup.setOnCheckedChangeListener(new SourceCheckedChangeListener(this));
        this.adapter = new SongListAdapter(this);
        this.songList.setAdapter(this.adapter);

        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

        // Runtime permission checks apply from API 23; on earlier versions manifest permissions
        // are granted at install and this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList missingPermissions = new ArrayList();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (missingPermissions.size() != 0) {
                String[] permissions = new String[missingPermissions.size()];
                missingPermissions.toArray(permissions);
                // Request code 1024 must match the check in onRequestPermissionsResult. Only the
                // missing permissions are requested, and no request is made when both are already
                // granted.
                requestPermissions(permissions, 1024);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.devabhridguru_as_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending seek updates are removed first so none runs against a player being torn down.
        // The player is then stopped if playing, reset, released and nulled, and seekUpdater's
        // null check relies on that.
        this.handler.removeCallbacks(this.seekUpdater);
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // default is listed first but runs only for ids that match no case. action_downloaded has
        // no return, so after starting the screen it reaches the final super call, and that result
        // is returned.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case R.id.action_dir:
                // Shows StoragePaths.downloadDir prefixed with ".."; the OK button has no listener
                // and only closes the dialog.
                new AlertDialog.Builder(this).setTitle("The MP3 download directory：").setMessage(".." + StoragePaths.downloadDir).setPositiveButton("OK", null).create().show();
                return true;
            case R.id.action_score:
                new AlertDialog.Builder(this).setTitle("Willing to give us a five-star rating?").setPositiveButton("Yes", new RateDialogClickListener(this)).setNegativeButton("No", null).create().show();
                return true;
            case R.id.action_downloaded: {
                // 已下载页面
                startActivity(new Intent(this, Devabhridguru_DownloadedActivity_DF.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 1024 falls through to finish(). For 1024 the activity stays
        // open only if no entry is PERMISSION_DENIED. An empty results array also
        // counts as all granted.
        if (requestCode == 1024) {
            int count = grantResults.length;
            // stays 0 when any permission was denied
            int allGranted = 0;
            // For grantResults {GRANTED, DENIED} the loop breaks at i = 1 with allGranted still 0,
            // so finish() runs. For {GRANTED, GRANTED}, i reaches 2, allGranted becomes 1 and the
            // method returns.
            for (int i = 0; ; i += 1) {
                if (i >= count) {
                    allGranted = 1;
                    break;
                }
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    break;
                }
            }
            if (allGranted != 0) {
                return;
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showInterstitial() {

        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new MainInterstitialAdListener(this, interstitialAd));
        interstitialAd.loadAd();

        // Relies on progressOverlay already being set, which onCreate ensures before loadBannerAd.
        showProgress();
    }

    public void loadBannerAd() {

        adContainer = (RelativeLayout) this.findViewById(R.id.admobViewContainer);
        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        adView.setAdListener(new MainBannerAdListener(this));

        //show interstitial
        if (AppConfig.adShowCount > AppConfig.adShowThreshold) {
            showInterstitial();
        }
        // Same AppConfig counter as the downloaded screen, so calls on either screen advance it.
        // The first interstitial appears on whichever screen's call sees a count above the
        // threshold.
        AppConfig.adShowCount+=1; // increase the click count
    }

    public void hideKeyboard(IBinder windowToken) {
        // A null token is ignored.
        if (windowToken != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideProgress() {
        this.progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void loadSongs() {
        // Only the values 2 and 1 send a request; any other sourceType leaves the list unchanged.
        // For source 2, when the adapter is on page 1 the shared TubeListState.pageToken is reset
        // before the request.
        if (sourceType == 2) {
            if (adapter.page == 1) {
                TubeListState.pageToken = "";
            }
            Devabhridguru_JsonClient_DF.getTubeList("CCMix", query, new TubeListCallback(this));
        } else if (sourceType == 1) {
            Devabhridguru_JsonClient_DF.getRildsMP3List(query, new Mp3ListCallback(this));
        }
    }

    public Runnable seekUpdater = new Runnable() {
        @Override
        public void run() {

            // Reschedules itself every 100 ms only while playing, so the chain ends once playback
            // stops or the player is nulled, and it must be posted again to resume. The position
            // is written in milliseconds, so the seek bar's maximum has to use the same unit.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(seekUpdater, 100);
            }

        }
    };

    public void showProgress() {
        this.progressOverlay.setVisibility(View.VISIBLE);
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back presses go through the androidx dispatcher, which runs any registered callbacks and
        // otherwise falls back to default back handling. Calling super as well would dispatch the
        // press a second time, which is why the missing-super lint is suppressed.
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.onBackPressed();
    }
}
