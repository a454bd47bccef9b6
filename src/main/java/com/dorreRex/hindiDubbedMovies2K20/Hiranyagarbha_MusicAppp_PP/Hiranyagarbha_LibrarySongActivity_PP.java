/*
 * Opens a song list for a media URI passed in the intent and hands the query to the song fragment
 * in its layout. onCreate loads the current song into the playlist database, sets the title from
 * "mediaTitle", and passes "mediaUri", "mediaFilter" and an optional playlist name to the
 * fragment. The "select all" menu item asks the fragment to collect the selected ids.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.PlaylistDatabase;

import com.nostra13.universalimageloader.utils.L;

public class Hiranyagarbha_LibrarySongActivity_PP extends AppCompatActivity {

    public Hiranyagarbha_LibrarySongView_PP songView;
    public ActionBar actionBar;
    public Hiranyagarbha_MainApplication_PP app;
    public PlaylistDatabase dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiranyagarbha_song_activity);
        // Turns off the image-loading library's log output.
        L.writeLogs(false);

        app = (Hiranyagarbha_MainApplication_PP) getApplication();
        dbHelper = app.getPlaylistDatabase();
        // Loads the current song before the fragment receives its query.
        dbHelper.loadCurrentSong();


        // The fragment is declared in the layout, so it can be looked up only after
        // setContentView.
        songView = (Hiranyagarbha_LibrarySongView_PP) getSupportFragmentManager().findFragmentById(R.id.song_fragment);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // The "mediaUri" extra is required; parsing a missing value fails here.
        Uri uri = Uri.parse(intent.getStringExtra("mediaUri"));
        String mediaFilter = intent.getStringExtra("mediaFilter");
        String title = intent.getStringExtra("mediaTitle");

        actionBar.setTitle(title);

        String playlistName = null;
        // A prefix test: a URI under the external playlists content URI, such as that URI followed
        // by a playlist id and "/members", counts as a playlist and uses the title as its name,
        // while an album or artist URI leaves the name null.
        if (uri.toString().startsWith(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI.toString())) {
            playlistName = title;
        }
        songView.setQuery(uri, mediaFilter, playlistName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.hiranyagarbha_songmain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.select_all_library_songs:
                songView.collectSelectedIds();
                return true;
        }
        // Other menu items are reported as unhandled.
        return false;
    }
}
