/*
 * Shows the movies of one genre in a three-column grid, using the genre id and name passed in the
 * starting Intent. onCreate wires the views and, when a network is available, starts
 * MoviesLoadTask with the genre URL. The task switches views through setLoadingState, parses the
 * JSON reply into the movies list and hands it to bindAdapter. setupBannerAd runs last in
 * onCreate: it places a banner and, depending on the counter shared through AppConfig, may start
 * an interstitial that covers the screen with the progress overlay while it loads.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.network.NetworkUtils;
import app.AppConfig;
import app.common.MovieAdapter;
import app.common.Constants;
import app.common.ItemOffsetDecoration;
import app.common.Movie;
import app.ads.listeners.GenreBannerListener;
import app.ads.listeners.GenreInterstitialListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vishvadakshina_GenreAct_NB extends AppCompatActivity {

    public ArrayList<Movie> movies;
    public RelativeLayout progressOverlay;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;
    public MovieAdapter adapter;
    public RecyclerView recyclerView;
    public String genreId, genreName;

    /**
     * Static, so the most recently created instance of this screen overwrites the banner and
     * container stored here.
     */
    public static AdView bannerAd;
    public static RelativeLayout adContainer;
    public static RelativeLayout secondAdContainer;
    public com.google.android.gms.ads.AdView admobBannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_aa_act_category);

        progressOverlay = findViewById(R.id.progress_overlay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        final Intent i = getIntent();
        // genreId is appended to Constants.GENRE_MOVIES_URL by string concatenation, so a missing
        // "Id" extra makes the URL end in the text "null".
        genreId = i.getStringExtra("Id");
        genreName = i.getStringExtra("name");
        setTitle(genreName);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        movies = new ArrayList<>();
        notFoundLayout = (LinearLayout) findViewById(R.id.lyt_not_found);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        // Without a network no task starts, so the grid, progress bar and not-found layout keep
        // the visibility set in the layout file, and this class starts no later load.
        if(NetworkUtils.isNetworkAvailable(this)) {
            new MoviesLoadTask().execute(Constants.GENRE_MOVIES_URL + genreId);
        }

        setupBannerAd();

    }

    public void setupBannerAd() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        bannerAd = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new GenreBannerListener(this));
        // an interstitial is shown once the shared counter passes the limit
        if (AppConfig.adCounter > AppConfig.adInterval) {
            showInterstitialAd();
        }
        AppConfig.adCounter++;
    }
    /**
     * doInBackground runs off the main thread; onPreExecute and onPostExecute run on the main
     * thread, which is why they may touch views.
     */
    private class MoviesLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Also hides the not-found layout, so a new load does not start with that message
            // showing.
            setLoadingState(true);
        }

        @Override
        public String doInBackground(String... strings) {
            return NetworkUtils.getJsonString(strings[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Turning loading off makes the grid visible in both branches below; an empty or null
            // reply then also shows the not-found layout, and no adapter is set.
            setLoadingState(false);

            if (result == null || result.length() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);
            } else {

                try {
                    // A malformed reply or a missing key throws JSONException out of the loop.
                    // Movies parsed before the failing element stay in the list: if the third
                    // entry is bad, two movies are shown.
                    JSONObject jsonObject = new JSONObject(result);

                    JSONArray arr = jsonObject.getJSONArray(Constants.ARRAY_NAME);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);

                        Movie item = new Movie();
                        // Reads the literal key "id"; the other fields use keys from Constants.
                        item.id = obj.getInt("id");
                        item.title = obj.getString(Constants.MOVIE_TITLE);
                        item.poster = obj.getString(Constants.MOVIE_POSTER);
                        item.imdbRating = obj.getString(Constants.MOVIE_IMDB_RATING);
                        item.quality = obj.getString(Constants.MOVIE_QUALITY);
                        item.totalUsers = obj.getString(Constants.MOVIE_TOTAL_USERS);
                        item.totalViews = obj.getString(Constants.MOVIE_TOTAL_VIEWS);

                        movies.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sits after the try, so it also runs after a parse error; if nothing was parsed,
                // bindAdapter shows the not-found layout.
                bindAdapter();
            }
        }
    }


    /**
     * true shows only the spinner; false shows the grid but leaves notFoundLayout as it is, so the
     * caller decides about it.
     */
    public void setLoadingState(boolean state) {
        if (state) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter over the shared movies list on each call, then sets the not-found
     * layout from the adapter's item count.
     */
    public final void bindAdapter() {
        adapter = new MovieAdapter(this, movies);

        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow behaves like the back button and leaves this screen through
        // onBackPressed.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ad is built with the application context, while its listener receives this activity and
     * the ad itself. The overlay shown after loadAd is not hidden anywhere in this class;
     * hideProgressOverlay is public so that code outside the class can call it.
     */
    public void showInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new GenreInterstitialListener(Vishvadakshina_GenreAct_NB.this, interstitialAd));
        interstitialAd.loadAd();
        showProgressOverlay();
    }

    public void hideProgressOverlay() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgressOverlay() {
        progressOverlay.setVisibility(View.VISIBLE);
    }
}
