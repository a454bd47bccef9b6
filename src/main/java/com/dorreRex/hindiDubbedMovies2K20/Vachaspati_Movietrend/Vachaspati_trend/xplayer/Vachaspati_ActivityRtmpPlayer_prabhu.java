/*
 * Plays the stream named by the intent's "url" extra full screen, reading it over RTMP through
 * ExoPlayer. onCreate builds the player, attaches it to the layout's PlayerView and starts
 * playback. The other lifecycle callbacks all use that same player: onResume resumes it, onPause
 * pauses it and onDestroy releases it. So every later callback relies on onCreate having run
 * first.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class Vachaspati_ActivityRtmpPlayer_prabhu extends AppCompatActivity {
    public SimpleExoPlayer player;
    public RtmpDataSourceFactory dataSourceFactory;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.preetivardhana_rtmp_player_prabhu);
        url = getIntent().getStringExtra("url");
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // Adaptive track selection together with the bandwidth meter lets the player choose tracks
        // from the measured throughput.
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).setBandwidthMeter(new DefaultBandwidthMeter()).build();
        PlayerView simpleExoPlayerView = findViewById(R.id.simple_player);
        simpleExoPlayerView.setPlayer(player);
        dataSourceFactory = new RtmpDataSourceFactory();
        // The progressive source fetches bytes through the RTMP data source, and the default
        // extractors work out the container format from those bytes.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(url));




                // Both flags are true, so the player starts at position zero with fresh state.
                // setPlayWhenReady then begins playback as soon as enough is buffered.
                player.prepare(videoSource, true, true);
                player.setPlayWhenReady(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onBackPressed() {
        finish();
        player.stop(false);
    }

}
