/*
 * Plays one video in an ExoPlayer from the extras that the detail screen sends. onCreate builds
 * the title from the season and movie names, turns "streaming" into a file or network URI
 * depending on "local", and starts playback as soon as the player is prepared. The player is built
 * in onCreate and released in onDestroy, so each activity instance owns exactly one. The intent
 * must carry extras, because getExtras is read without a null check.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

import app.movies.main.core.ui.player.CastClickListener;

/**
 * Plays a movie: a stream, or a downloaded file when the extra "local" is "true". The Cast button
 * hands it to the Cast controls.
 */
public class Amritamshudbhava_VideoPlayerActivity_FG extends AppCompatActivity {

    /**
     * When this extra is present the title becomes "season · movie", for example "Season 1 ·
     * Pilot"; otherwise it is the movie name alone.
     */
    public static final String SEASON_NAME_KEY = "season_name";

    public SimpleExoPlayer player;
    public PlayerView playerView;
    public TextView titleView;
    public ImageButton castButton;
    public Uri streamUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amritamshudbhava_videoplayer);
        playerView = findViewById(R.id.player_view);
        titleView = findViewById(R.id.player_title);
        castButton = findViewById(R.id.cast_button);

        Bundle extras = getIntent().getExtras();
        String seasonName = extras.getString(SEASON_NAME_KEY);
        String movieName = extras.getString("movie_name");
        titleView.setText(seasonName == null ? movieName : seasonName + " · " + movieName);
        String streaming = extras.getString("streaming");
        // Only the exact text "true" treats "streaming" as a local path; anything else, null
        // included, is parsed as a URI.
        streamUri = "true".equals(extras.getString("local")) ? Uri.fromFile(new File(streaming)) : Uri.parse(streaming);

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(streamUri));
        player.prepare();
        // Playback begins on its own once preparation finishes.
        player.setPlayWhenReady(true);
        castButton.setOnClickListener(new CastClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the decoders and network resources that the player holds.
        player.release();
    }
}
