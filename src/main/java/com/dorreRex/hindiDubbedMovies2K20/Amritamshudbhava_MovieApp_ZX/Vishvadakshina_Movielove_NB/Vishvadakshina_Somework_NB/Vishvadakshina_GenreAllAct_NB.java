/*
 * Lists the movie categories in a two-column grid, fetched from Constants.CATEGORY_URL. onCreate
 * finds the progress overlay and sets up the banner, with a possible interstitial, before it
 * builds the list. It then starts CategoriesLoadTask when a network is available. The task
 * switches views with setLoadingState, parses each JSON entry into a Category and calls
 * bindAdapter, which shows the not-found layout when the adapter holds no categories.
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

import app.network.NetworkUtils;
import app.AppConfig;
import app.common.CategoryAdapter;
import app.common.Constants;
import app.common.Category;
import app.common.ItemOffsetDecoration;
import app.ads.listeners.FacebookBannerListener;
import app.ads.listeners.FacebookInterstitialListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vishvadakshina_GenreAllAct_NB extends AppCompatActivity {

    public ArrayList<Category> categories;
    public RelativeLayout progressOverlay;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;

    public static AdView bannerAd;
    public static RelativeLayout adContainer;
    public static RelativeLayout secondAdContainer;
    public com.google.android.gms.ads.AdView admobBannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_aa_activity_category);


        // Must be found before setupBannerAd runs, because an interstitial started there calls
        // showProgressOverlay on this field.
        progressOverlay = findViewById(R.id.progress_overlay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        // Runs before notFoundLayout, progressBar and recyclerView are looked up; this order works
        // because setupBannerAd touches only the ad container and the progress overlay.
        setupBannerAd();

        // The title is fixed; this screen reads no Intent extras.
        setTitle("Category Movies");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        categories = new ArrayList<>();
        notFoundLayout = (LinearLayout) findViewById(R.id.lyt_not_found);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        if(NetworkUtils.isNetworkAvailable(this)) {
            // Without a network no task starts and the views keep their layout-file visibility.
            new CategoriesLoadTask().execute(Constants.CATEGORY_URL);
        }

    }

    public void setupBannerAd() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        bannerAd = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new FacebookBannerListener(this));

        // an interstitial is shown once the shared counter passes the limit
        if (AppConfig.adCounter > AppConfig.adInterval) {
            showInterstitialAd();
        }
        AppConfig.adCounter++;
    }

    /**
     * Fetches off the main thread and updates views in onPreExecute and onPostExecute on the main
     * thread; a null or empty reply counts as no data.
     */
    private class CategoriesLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            setLoadingState(true);
        }

        @Override
        public String doInBackground(String... strings) {
            return NetworkUtils.getJsonString(strings[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            setLoadingState(false);

            if (result == null || result.length() == 0) {
                // Takes this path without calling bindAdapter, so the grid is left with no
                // adapter.
                notFoundLayout.setVisibility(View.VISIBLE);
            } else {

                try {
                    // A JSONException stops the loop but keeps the categories already added: if
                    // the second entry lacks the name key, one category is shown.
                    JSONObject jsonObject = new JSONObject(result);

                    JSONArray arr = jsonObject.getJSONArray(Constants.ARRAY_NAME);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);

                        Category item = new Category();
                        item.id = obj.getInt(Constants.CATEGORY_ID);
                        item.date = obj.getString(Constants.CATEGORY_DATE);
                        item.name = obj.getString(Constants.CATEGORY_NAME);

                        categories.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Also runs after a parse error, so a reply with nothing usable still ends in the
                // not-found layout.
                bindAdapter();
            }
        }
    }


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
     * Counts through the adapter's categories field rather than getItemCount; a null list counts
     * as zero and shows the not-found layout.
     */
    public final void bindAdapter() {
        adapter = new CategoryAdapter(this, categories);

        recyclerView.setAdapter(adapter);

        int count = 0;
        if(adapter.categories != null){
            count = adapter.categories.size();
        }

        if (count == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as back and closes this screen.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The overlay shown here stays visible until hideProgressOverlay is called; nothing in this
     * class calls it.
     */
    public void showInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new FacebookInterstitialListener(this, interstitialAd));
        interstitialAd.loadAd();
        showProgressOverlay();
    }

    public void hideProgressOverlay() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgressOverlay() {
        progressOverlay.setVisibility(View.VISIBLE);
    }
}
