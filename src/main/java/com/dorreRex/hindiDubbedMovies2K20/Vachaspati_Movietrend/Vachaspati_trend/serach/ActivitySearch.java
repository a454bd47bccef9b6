/*
 * A search screen: the user types a query, and results from the REST API fill a grid of posts. The
 * keyboard action and a retry button lead through helper listeners. Vachaspati_searchAction checks
 * the trimmed text, clears old results, shows progress, and posts a SearchRequestRunnable after
 * 250 ms. Vachaspati_requestSearchApi sends the call, and SearchRequestCallback receives the
 * response. The activity also loads a banner from the network named by AppConfig.adNetwork, plus
 * interstitials from both networks for Vachaspati_showAds to choose between. The helper listeners
 * receive this activity, so the views and calls they touch are public fields.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterSearch;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_Config;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SpacesItemDecoration;

import app.main.config.AppConfig;

import app.ui.search.listeners.SearchAdListener;
import app.ui.search.listeners.SearchBannerAdListener;
import app.ui.search.listeners.SearchButtonClickListener;
import app.ui.search.listeners.SearchClearClickListener;
import app.ui.search.listeners.SearchEditorActionListener;
import app.ui.search.listeners.SearchInterstitialListener;
import app.ui.search.listeners.SearchItemClickListener;
import app.ui.search.listeners.SearchNativeAdListener;
import app.ui.search.listeners.SearchRequestCallback;
import app.ui.search.listeners.SearchRequestRunnable;
import app.ui.search.listeners.SearchTextWatcher;

import java.util.ArrayList;

import retrofit2.Call;

public class ActivitySearch extends AppCompatActivity {

    public Snackbar snackbar;
    public RecyclerView recyclerView;
    public Vachaspati_AdapterSearch adapter;
    public EditText et_search;
    /**
     * Created in the constructor, so it already exists when onCreate attaches it to et_search.
     */
    public TextWatcher searchTextWatcher;
    public ImageButton bt_clear;
    public ProgressBar progressBar;
    /**
     * The content root, used as the anchor for the empty-query Snackbar.
     */
    public View rootView;

    /**
     * Holds the latest search request; each call to Vachaspati_requestSearchApi replaces it.
     */
    public Call<Vachaspati_CallbackChannel> searchCall = null;

    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    public ActivitySearch() {
        searchTextWatcher = new SearchTextWatcher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preetivardhana_activitysearch_prabhu);

        rootView = findViewById(android.R.id.content);

        MobileAds.initialize(ActivitySearch.this, null, null);

        AudienceNetworkAds.initialize(ActivitySearch.this);

//FB Banner
        final RelativeLayout custom_banner_container = (RelativeLayout) findViewById(R.id.banner_container);

        // The banner comes only from the network named by AppConfig.adNetwork; any other value
        // leaves the banner container untouched. With "facebook" but an empty banner id, a toast
        // is shown instead of an ad.
        if ("facebook".equals(AppConfig.adNetwork)) {
            System.out.println("fb_banner : " + AppConfig.fbBannerId);

            if (AppConfig.fbBannerId.equals("")) {
                Toast.makeText(ActivitySearch.this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
            } else {
                com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(ActivitySearch.this, AppConfig.fbBannerId);

                // The listener receives the container and the ad, so whatever it does on load has
                // both at hand.
                nativeBannerAd.setAdListener(new SearchNativeAdListener(this, custom_banner_container, nativeBannerAd));
                nativeBannerAd.loadAd();
            }
        } else if ("admob".equals(AppConfig.adNetwork)) {
            Vachaspati_loadAdmobBanner(custom_banner_container);
        }
//FB Interstitial

        if (AppConfig.fbInterstitialId.equals("")) {
            Toast.makeText(ActivitySearch.this, "Fcaebook Intersital Id not found", Toast.LENGTH_LONG).show();
        } else {
            String id = AppConfig.fbInterstitialId;
            if (id != null) {
                fbInterstitialAd = new InterstitialAd(ActivitySearch.this, id);
            }
            fbInterstitialAd.loadAd();
        }

        // The AdMob interstitial is always created, so mInterstitialAd is non-null once onCreate
        // has passed this point.
        Vachaspati_loadAdmobInter();

        et_search = (EditText) findViewById(R.id.et_search);
        bt_clear = (ImageButton) findViewById(R.id.bt_clear);
        // The clear button starts hidden; the text watcher and clear listener are the only code
        // here that may change that.
        bt_clear.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        // The layout manager and the spacing decoration use the same GRID_SPAN_COUNT, so the
        // spacing is computed for the same number of columns the grid has.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), Vachaspati_Config.GRID_SPAN_COUNT));
        recyclerView.addItemDecoration(new Vachaspati_SpacesItemDecoration(Vachaspati_Config.GRID_SPAN_COUNT, 6, true));
        et_search.addTextChangedListener(searchTextWatcher);

        //set data and list adapter
        adapter = new Vachaspati_AdapterSearch(this, recyclerView, new ArrayList<>());
        // The adapter starts with an empty list; Vachaspati_searchAction resets it before each new
        // request.
        recyclerView.setAdapter(adapter);

        bt_clear.setOnClickListener(new SearchClearClickListener(this));
        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));

        Vachaspati_setupToolbar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and is treated like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void Vachaspati_setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title is cleared so the toolbar shows no text beside the up arrow.
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Picks failed_text when a connection exists and no_internet_text when it does not, then shows
     * the failure layout.
     */
    public void onFailRequest() {
        if (Vachaspati_NetworkCheck.isConnect(this)) {
            showFailedView(true, getString(R.string.failed_text));
        } else {
            showFailedView(true, getString(R.string.no_internet_text));
        }
    }

    public void Vachaspati_requestSearchApi(String query) {
        searchCall = RestAdapter.createAPI().getSearchPosts(query, 100);
        // The response goes to SearchRequestCallback, which is given this activity.
        searchCall.enqueue(new SearchRequestCallback(this));
    }

    /**
     * Without a focused view there is no window token to pass, so nothing is hidden.
     */
    public void Vachaspati_hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Toggles between the grid and the no-result layout, resetting the message to no_post_found on
     * each call.
     */
    public void Vachaspati_showNotFoundView(boolean flag) {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        ((TextView) findViewById(R.id.no_item_message)).setText(R.string.no_post_found);
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles between the grid and the failure layout, and re-attaches the retry listener on each
     * call.
     */
    public final void showFailedView(boolean flag, String message) {
        View lyt_failed = findViewById(R.id.lyt_failed);
        ((TextView) findViewById(R.id.failed_message)).setText(message);
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        ((Button) findViewById(R.id.failed_retry)).setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Both state views are reset first, leaving the grid visible. For input "  movie ", the query
     * becomes "movie": the list is cleared, the progress bar appears, and the request runs 250 ms
     * later. For "   ", the trimmed query is empty, so only a Snackbar asking for input appears.
     */
    public void Vachaspati_searchAction() {
        showFailedView(false, "");
        Vachaspati_showNotFoundView(false);

        String query = et_search.getText().toString().trim();
        if (!query.equals("")) {
            adapter.resetListData();
            progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new SearchRequestRunnable(this, query), 250);
        } else {
            snackbar = Snackbar.make(rootView, getResources().getString(R.string.msg_search_input), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * The Facebook listener is attached only when the ad is loaded, right after show() is called.
     */
    public final void showFbInterstitial() {
        // Show the ad
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            fbInterstitialAd.setAdListener(new SearchInterstitialListener(this));
        }
    }

    /**
     * AppConfig.adNetwork picks the preferred network, and the other network is the fallback when
     * its ad is loaded; any other value shows nothing. Exceptions are caught and printed, so they
     * never reach the caller.
     */
    public void Vachaspati_showAds() {

        try {
            if ("facebook".equals(AppConfig.adNetwork)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    // Show the ad
                    showFbInterstitial();
                } else if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            } else if ("admob".equals(AppConfig.adNetwork)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    // Show the ad
                    showFbInterstitial();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new AdMob interstitial with the configured unit id, routes its events to
     * SearchAdListener, and starts loading it.
     */
    public void Vachaspati_loadAdmobInter(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(ActivitySearch.this);
        mInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        mInterstitialAd.setAdListener(new SearchAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Builds a SMART_BANNER AdView with the configured unit id. It clears the container first, so
     * the container then holds only this banner, and the banner starts loading once it is
     * attached.
     */
    public void Vachaspati_loadAdmobBanner(RelativeLayout relativeLayout){
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ActivitySearch.this);
        // Specify the ad size and ad unit ID.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        adView.setAdListener(new SearchBannerAdListener(this));


        // Remove any previous ads.
        relativeLayout.removeAllViews();
        // Add the banner ad view to the container.
        relativeLayout.addView(adView);

        // Create an ad request and load the banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
