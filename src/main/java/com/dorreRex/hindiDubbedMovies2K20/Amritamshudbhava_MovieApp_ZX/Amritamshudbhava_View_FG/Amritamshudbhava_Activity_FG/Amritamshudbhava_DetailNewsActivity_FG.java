/*
 * Loads and shows one movie's details, then lets the user play or download it. onCreate reads the
 * alias and title extras, shows the title at once and posts a form request to the getDetail
 * endpoint. The response and error listeners are given this activity, and showMovie and showError
 * are the public ways in for a loaded movie or a message. showMovie stores the movie and stream
 * URL that play and download read, and it is where the buttons get their click listeners, so
 * neither action can run before it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import app.movies.main.core.config.AppConfig;
import app.movies.main.core.data.FavoriteDatabase;
import app.movies.main.core.data.FavoriteHandler;
import app.movies.main.core.model.Movie;
import app.movies.main.core.network.request.FormRequest;
import app.movies.main.core.ui.detail.DetailErrorListener;
import app.movies.main.core.ui.detail.DetailResponseListener;
import app.movies.main.core.ui.detail.DownloadClickListener;
import app.movies.main.core.ui.detail.PlayClickListener;
import movies.app.core.base.data.local.DownloadContract;

/**
 * Detail screen of one movie (extras "alias" and "title"): its details from the API, the
 * favourite button, play and download.
 */
public class Amritamshudbhava_DetailNewsActivity_FG extends AppCompatActivity {

    /**
     * Both come straight from the intent extras and are null when an extra is missing.
     */
    public String alias, title;
    /**
     * movie and streamUrl stay null until showMovie runs; play and download dereference them
     * without a check.
     */
    public Movie movie;
    public String streamUrl;

    public ImageView coverView;
    public TextView titleView, infoView, descriptionView, emptyView;
    public ImageButton favoriteButton;
    public Button playButton, downloadButton;
    public FavoriteDatabase favoriteDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amritamshudbhava_detailnews);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is not null here because the toolbar was installed on the line above, and
        // the home arrow it shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        alias = getIntent().getStringExtra("alias");
        title = getIntent().getStringExtra("title");
        coverView = findViewById(R.id.detail_cover);
        titleView = findViewById(R.id.detail_title);
        infoView = findViewById(R.id.detail_info);
        descriptionView = findViewById(R.id.detail_description);
        emptyView = findViewById(R.id.emptyy);
        favoriteButton = findViewById(R.id.btn_favorite);
        playButton = findViewById(R.id.btn_play);
        downloadButton = findViewById(R.id.btn_download);
        // The title extra fills the heading while the request is pending; showMovie later replaces
        // it with the name from the API.
        titleView.setText(title);
        // Created once per screen and handed to the FavoriteHandler that showMovie builds.
        favoriteDatabase = new FavoriteDatabase(this);

        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a missing alias into the text "null" rather than leaving the
        // parameter out.
        params.put("alias", String.valueOf(alias));
        // A new Volley request queue is made for this single request.
        Volley.newRequestQueue(this).add(new FormRequest(AppConfig.apiBaseUrl + "getDetail", params,
                new DetailResponseListener(this), new DetailErrorListener(this)));
    }

    /**
     * Shows the loaded movie and turns its buttons on.
     */
    public void showMovie(Movie movie, String streamUrl) {
        this.movie = movie;
        this.streamUrl = streamUrl;
        // Hides the loading or error text once a movie is present.
        emptyView.setVisibility(View.GONE);
        titleView.setText(movie.name);
        // The fields are joined as text, so year "2020", duration "2h", quality "HD" and rating
        // "7.5" give "2020 · 2h · HD · ★ 7.5"; a null field prints as "null".
        infoView.setText(movie.year + " · " + movie.duration + " · " + movie.quality + " · ★ " + movie.rating);
        descriptionView.setText(movie.description);
        // backdrop must not be null; when it is empty the cover keeps whatever the layout shows.
        if (!movie.backdrop.isEmpty()) {
            Picasso.get().load(movie.backdrop).into(coverView);
        }
        // Each call to showMovie replaces the previous listeners, so a second load binds the
        // buttons to the new movie.
        favoriteButton.setOnClickListener(new FavoriteHandler(this, favoriteDatabase, movie, favoriteButton));
        playButton.setOnClickListener(new PlayClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        favoriteButton.setEnabled(true);
        playButton.setEnabled(true);
        downloadButton.setEnabled(true);
    }

    /**
     * Leaves any movie already shown in place and only shows the message in the empty view.
     */
    public void showError(String message) {
        emptyView.setText(message);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Streams the movie in the player.
     */
    public void play() {
        // Sends the same URL as both "streaming" and "streaming_cast". The movie's alias goes in
        // both "movie_id" and "movieAlias".
        Intent intent = new Intent(this, Amritamshudbhava_VideoPlayerActivity_FG.class);
        intent.putExtra("movie_name", movie.name);
        // isMovie is true only when tvshow is exactly "0"; a null tvshow throws here.
        intent.putExtra("isMovie", movie.tvshow.equals("0"));
        intent.putExtra("streaming", streamUrl);
        intent.putExtra("streaming_cast", streamUrl);
        intent.putExtra("movie_id", movie.alias);
        // "false" makes the player parse "streaming" as a URL rather than as a file path.
        intent.putExtra("local", "false");
        intent.putExtra("imdbid", movie.imdb);
        intent.putExtra("cover", movie.cover);
        intent.putExtra("movieAlias", movie.alias);
        startActivity(intent);
    }

    /**
     * Hands the stream to the system download manager and adds the download's row; the row gets
     * its file path when the download has finished.
     */
    public void download() {
        // enqueue returns the id of the new download, and that id is what ties the
        // content-provider row to it.
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(streamUrl));
        request.setTitle(movie.name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to the app's external Movies folder under the alias, so alias "abc"
        // becomes abc.mp4; a second download of the same movie gets the same name.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_MOVIES, movie.alias + ".mp4");
        long downloadId = manager.enqueue(request);

        ContentValues values = new ContentValues();
        // The download id is stored as text, not as a number.
        values.put("id_download", String.valueOf(downloadId));
        values.put("name", movie.name);
        values.put("movie_id", movie.alias);
        values.put("imdb", movie.imdb);
        values.put("alias", movie.alias);
        values.put("cover", movie.cover);
        // The row is inserted after enqueue because it needs the id that enqueue returns.
        getContentResolver().insert(DownloadContract.DownloadEntry.CONTENT_URI, values);
        Toast.makeText(this, "Downloading " + movie.name, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
