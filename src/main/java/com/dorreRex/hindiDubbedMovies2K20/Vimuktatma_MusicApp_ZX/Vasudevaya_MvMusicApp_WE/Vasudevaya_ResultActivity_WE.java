/*
 * Shows search results for the "query" extra in a list, with a banner ad and, once the shared ad
 * counter passes its limit, an interstitial. loadResults clears the list and lets
 * SearchResultLoader fill it. The same loader is handed to the item click listener. openPlayer
 * starts the player screen with the chosen track's extras. The progress overlay covers the screen
 * while an interstitial loads, and hideProgressOverlay is public so listeners can remove it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.dorreRex.hindiDubbedMovies2K20.R;

import lib.music.app.data.config.AppConfig;
import lib.music.app.ui.helpers.CloudSettings;
import lib.music.app.ui.helpers.ResultBannerAdListener;
import lib.music.app.ui.helpers.ResultInterstitialListener;
import lib.music.app.ui.helpers.ResultItemClickListener;
import lib.music.app.ui.helpers.SearchResultLoader;

public class Vasudevaya_ResultActivity_WE extends AppCompatActivity  {
    /**
     * Static and separate from the player screen's field of the same name. It is replaced each
     * time setupBannerAd runs.
     */
    public static AdView adView;
    public static RelativeLayout adFrameLayout,adContainer;
    /**
     * result List View
     */
    public ListView resultList;
    /**
     * banner Ad Public Variable
     */
    public com.google.android.gms.ads.AdView mAdView;
    public RelativeLayout progressOverlay;

    @Override
    public void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vasudevaya_activityresults);
        this.progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);

    /*Banner Ad Show*/
        this.setupBannerAd();


    // Banner Ad Show Complete

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The list view is nested inside the contentresult view.
        this.resultList = (ListView) findViewById(R.id.contentresult).findViewById(R.id.listview_result);


        // GET SEARCH STRING EXTRA
        String query = "";
        Bundle extras = getIntent().getExtras();
        // Extras are read with no null check, so this screen requires a "query" extra at start.
        query      = extras.getString("query");
        setTitle("Search: " + query);

        // FINALLY: Load results
        this.loadResults(query);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadResults(String query)
    {
        // Process search query and get result
        SearchResultLoader loader = new SearchResultLoader();
        // The old adapter is cleared so previous rows do not stay visible while new results load.
        this.resultList.setAdapter(null);
        // The cloud flag is the one the splash screen stores through CloudSettings.
        Boolean isCloudEnabled = new CloudSettings().isCloudEnabled(this.getApplicationContext());
        loader.load(this, this.resultList, query, false, isCloudEnabled);


        // Tell ListView what to do on an item click in result list
        this.resultList.setOnItemClickListener(new ResultItemClickListener(this, loader));

    }

    public void showInterstitialAd()
    {
        InterstitialAd fbInterstitialAds = new InterstitialAd(getApplicationContext(), AppConfig.interstitialAdUnitId);
        fbInterstitialAds.setAdListener(new ResultInterstitialListener(this, fbInterstitialAds));
        // Load the ad.
        fbInterstitialAds.loadAd();
        // The overlay appears at once, in the same call that starts loading the ad.
        this.showProgressOverlay();
    }


    public void openPlayer(String url, String title, String image)
    {
        // Launch the Player Activity

        Intent intent = new Intent(getApplicationContext(), Vasudevaya_PlayerActivity_WE.class);
        // The keys match the ones the player reads. The player does not read "image".
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        this.startActivity(intent);

    }

    public void setupBannerAd() {

        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);

        adView = new AdView(this.getApplicationContext(), AppConfig.bannerAdUnitId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new ResultBannerAdListener(this));
        // Show an interstitial once the ad show limit is exceeded
        if ((AppConfig.adShowCount > AppConfig.adShowLimit)) {
            this.showInterstitialAd();
        }
        AppConfig.adShowCount++;
    }

    public void hideProgressOverlay()
    {
        this.progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgressOverlay()
    {
        this.progressOverlay.setVisibility(View.VISIBLE);
    }

}
