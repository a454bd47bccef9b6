/*
 * Shows a three-column grid of featured movies that are fetched as JSON, and runs a banner ad with
 * an occasional interstitial. onCreate finds the views and, only when the network is available,
 * starts MoviesLoadTask on the featured URL. The task's pre-step shows the loading bar, its
 * background step fetches the raw string, and its post-step parses that string into movies before
 * bindAdapter shows either the grid or the not-found layout. loadBannerAd attaches a banner and
 * bumps the shared AppConfig.adCounter; once that counter passes its limit, loadInterstitialAd
 * requests a full-screen ad and covers the screen with the progress overlay.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB;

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

import app.media.core.movies.online.ads.BannerAdListener;
import app.media.core.movies.online.ads.InterstitialLoadListener;

import app.network.NetworkUtils;
import app.media.core.movies.online.AppConfig;
import app.media.core.movies.online.catalog.MovieAdapter;
import app.media.core.movies.online.catalog.JsonKeys;
import app.common.ItemOffsetDecoration;
import app.media.core.movies.online.catalog.Movie;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vishvadakshina_TheFeaturedAct_NB extends AppCompatActivity {

    public LinearLayout notFoundLayout;
    public RelativeLayout progressOverlay;
    public MovieAdapter adapter;

    /**
     * Filled by MoviesLoadTask.onPostExecute and handed to the adapter in bindAdapter, so it must
     * exist before the task finishes; onCreate creates it before starting the task.
     */
    public ArrayList<Movie> movies;
    public ProgressBar loadingBar;
    public RecyclerView recyclerView;

    /**
     * Static, so it is shared across instances; each call to loadBannerAd replaces it with a new
     * banner.
     */
    public static AdView bannerAd;
    public com.google.android.gms.ads.AdView googleAdView;
    public static RelativeLayout adContainer;
    public static RelativeLayout overlayContainer;

    public void loadBannerAd() {

        // The container must be in the current layout, so this only works after setContentView.
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        bannerAd = new AdView(getApplicationContext(), AppConfig.facebookBannerId,
                AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.loadAd();

        bannerAd.setAdListener(new BannerAdListener(this));

            // The comparison is strict, and the counter is incremented afterwards. For example,
            // with a limit of 3, the call that sees 3 skips the interstitial and raises the
            // counter to 4, so the next call shows one.
            if (AppConfig.adCounter > AppConfig.adCounterLimit) {
                loadInterstitialAd();
            }

        AppConfig.adCounter++;
    }

    /**
     * Builds a new adapter over the full movies list on every call. The not-found layout is shown
     * exactly when that list is empty, including when parsing failed before adding anything.
     */
    public final void bindAdapter() {
        adapter = new MovieAdapter(this,movies);
        recyclerView.setAdapter(adapter);
        if(adapter.getItemCount() == 0){
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    public void hideProgressOverlay() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgressOverlay() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    private class MoviesLoadTask extends AsyncTask<String,Void,String> {
        @Override
        public String doInBackground(String... params) {
            return NetworkUtils.getJsonString(params[0]);
        }
        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            Vishvadakshina_TheFeaturedAct_NB.this.setLoading(false);

            // A null or empty body means the fetch gave nothing, so the not-found layout is shown
            // and no adapter is bound.
            if(response == null || response.length() == 0){
                Vishvadakshina_TheFeaturedAct_NB.this.notFoundLayout.setVisibility(View.VISIBLE);
                return;
            }

            // A JSONException ends the loop early, but the movies parsed before the bad entry stay
            // in the list and are still bound below.
            try {
                // The body must be an object holding an array under ARRAY_NAME; each element needs
                // every key read below, and "id" must be readable as an int.
                JSONArray arr = new JSONObject(response).getJSONArray(JsonKeys.ARRAY_NAME);
                for(int i=0;i<arr.length();i++){
                    JSONObject obj = arr.getJSONObject(i);
                    Movie item = new Movie();
                    item.id = obj.getInt("id");
                    item.name = obj.getString(JsonKeys.MOVIE_NAME);
                    item.image = obj.getString(JsonKeys.MOVIE_IMAGE);
                    item.link = obj.getString(JsonKeys.MOVIE_LINK);
                    item.description = obj.getString(JsonKeys.MOVIE_DESCRIPTION);
                    item.category = obj.getString(JsonKeys.MOVIE_CATEGORY);
                    item.duration = obj.getString(JsonKeys.MOVIE_DURATION);
                    Vishvadakshina_TheFeaturedAct_NB.this.movies.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Vishvadakshina_TheFeaturedAct_NB.this.bindAdapter();
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Vishvadakshina_TheFeaturedAct_NB.this.setLoading(true);
        }
    }

    /**
     * Turning loading off does not touch the not-found layout; onPostExecute or bindAdapter
     * decides that afterwards.
     */
    private void setLoading(boolean loading) {
        if(loading){
            loadingBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_aa_act_thebest);

        progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);

        //setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setTitle("The Best Movies");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.movies = new ArrayList<Movie>();

        notFoundLayout = (LinearLayout) findViewById(R.id.lyt_not_found);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        // Three columns; the spacing between cells comes from the item_offset dimension.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this,R.dimen.item_offset));

        //fetching
        if(NetworkUtils.isNetworkAvailable(this)){
            new MoviesLoadTask().execute(JsonKeys.FEATURED_MOVIES_URL);
        }

        // Runs whether or not the fetch started, so every time this screen is created it counts
        // toward the interstitial limit.
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by going back.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the overlay as soon as loading starts. Nothing in this file hides it; the listener
     * receives this activity and the ad, and hideProgressOverlay is the counterpart.
     */
    public void loadInterstitialAd() {
        final InterstitialAd fbInterstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.facebookInterstitialId);
        fbInterstitialAd.setAdListener(new InterstitialLoadListener(this,fbInterstitialAd));
        fbInterstitialAd.loadAd();
        showProgressOverlay();
    }

}
