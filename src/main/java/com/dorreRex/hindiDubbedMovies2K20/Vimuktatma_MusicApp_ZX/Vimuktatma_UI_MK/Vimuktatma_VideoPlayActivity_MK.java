/*
 * Plays a video in a JzvdStd player, using the url and title intent extras, and offers a native ad
 * and a download button. onCreate loads the ad, reads the url, title and dir extras into public
 * fields, sets the toolbar's up arrow and starts playback without waiting for a tap; the download
 * button's listener is given this activity. onDestroy resets the player, and back first offers the
 * press to Jzvd.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.media.core.common.ads.AdConfig;
import app.media.core.web.ui.DownloadClickListener;
import app.media.core.web.ui.NativeAdListener;

public class Vimuktatma_VideoPlayActivity_MK extends AppCompatActivity {
    public String url;
    public String title;
    public JzvdStd player;
    public Toolbar toolbar;
    public String dir;
    public static AdView adView;
    public static RelativeLayout adContainer;



    public void loadNativeAd() {
        // This local container, not the static adContainer field, is what the ad listener
        // receives.
        RelativeLayout adContainer = findViewById(R.id.banner_ad);
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AdConfig.nativePlacementId);
        nativeAd.setAdListener(new NativeAdListener(this, nativeAd, adContainer));
        nativeAd.loadAd();
    }

    /**
     * Back leaves the screen only when Jzvd.backPress() returns false.
     */
    @Override
    public void onBackPressed() {
        // Handle back button click if necessary
        if (!Jzvd.backPress()) super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vimuktatma_bb_activity_video_play_web);

        loadNativeAd();

        // getStringExtra gives null for a missing extra, and that null reaches setUp unchanged.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        dir = getIntent().getStringExtra("dir");
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
        player = (JzvdStd) findViewById(R.id.player_web);
        player.setUp(url, title, 0);
        // Playback starts right after setup, before the user touches the player.
        player.startVideo();

        Button btnDownload = (Button)findViewById(R.id.btn_download_web);
        btnDownload.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The player is reset before super.onDestroy so playback stops with the screen.
        player.reset();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate ends the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
