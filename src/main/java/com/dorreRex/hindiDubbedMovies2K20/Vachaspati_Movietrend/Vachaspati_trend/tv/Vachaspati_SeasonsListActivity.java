/*
 * Lists the seasons of one series, given as a serialized Category under EXTRA_OBJC, and lets the
 * user toggle the series as a favorite or open search. onCreate sets up a banner for the network
 * in AppConfig.adNetwork and preloads a Facebook and an AdMob interstitial. It then reads the
 * Category, which the favorite label, the season adapter and the toolbar title all depend on. The
 * adapter gets the season count parsed from category.totalseasons plus the series image, and
 * SeasonItemClickListener handles taps on its items.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_SeasonsAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_databases.Vachaspati_DatabaseHandlerFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

import app.movies.main.data.config.AppConfig;
import app.ui.detail.listeners.SeasonItemClickListener;
import app.ui.detail.listeners.SeasonsAdListener;
import app.ui.detail.listeners.SeasonsEmptyAdListener;
import app.ui.detail.listeners.SeasonsFavoriteClickListener;
import app.ui.detail.listeners.SeasonsInterstitialListener;
import app.ui.detail.listeners.SeasonsNativeAdListener;

import java.util.List;

@SuppressWarnings("deprecation")
public class Vachaspati_SeasonsListActivity extends AppCompatActivity {

    /**
     * Intent key under which callers must put a serializable Category, because onCreate reads and
     * dereferences it unconditionally.
     */
    public static final String EXTRA_OBJC = "key.EXTRA_OBJC";
    public Snackbar snackbar;
    public Vachaspati_DatabaseHandlerFavorite favoriteDb;
    public TextView favText;
    public RecyclerView recyclerView;
    public Category category;
    public View rootView;

    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preetivardhana_activityseasonslist_prabhu);

        rootView = findViewById(android.R.id.content);

        MobileAds.initialize(Vachaspati_SeasonsListActivity.this, null, null);
        AudienceNetworkAds.initialize(this);

        RelativeLayout adContainer = findViewById(R.id.banner_container);

        // Same banner choice as the channel detail screen: a native Facebook banner, an AdMob
        // AdView, or nothing for any other adNetwork value.
        if ("facebook".equals(AppConfig.adNetwork)) {
            System.out.println("fb_banner : " + AppConfig.fbBannerId);
            if (AppConfig.fbBannerId.equals("")) {
                Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
            } else {
                NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.fbBannerId);
                nativeBannerAd.setAdListener(new SeasonsNativeAdListener(this, adContainer, nativeBannerAd));
                nativeBannerAd.loadAd();
            }
        } else if ("admob".equals(AppConfig.adNetwork)) {
            Vachaspati_loadAdmobBanner(adContainer);
        }

        // An empty Facebook interstitial ID only shows a toast; otherwise the ad is created and
        // preloaded for Vachaspati_showAds.
        if (AppConfig.fbInterstitialId.equals("")){
            Toast.makeText(Vachaspati_SeasonsListActivity.this, "Fcaebook Intersital Id not found", Toast.LENGTH_LONG).show();

        } else {
            if (AppConfig.fbInterstitialId != null) {
                fbInterstitialAd = new InterstitialAd(this, AppConfig.fbInterstitialId);
            }
            fbInterstitialAd.loadAd();
        }
        Vachaspati_loadAdmobInter();


        // The Category must be present and must carry cid, totalseasons, category_image and
        // category_name, since all of them are read just below.
        category = (Category) getIntent().getSerializableExtra(EXTRA_OBJC);
        favoriteDb = new Vachaspati_DatabaseHandlerFavorite(getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        favText = (TextView) findViewById(R.id.tv_s_fav);
        Vachaspati_addFavorite();

        // One column in a vertical staggered grid gives a single-column list of seasons.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // totalseasons must parse as an int: "3" gives an adapter for three seasons, while a
        // non-numeric value makes Integer.parseInt throw and onCreate fail.
        final Vachaspati_SeasonsAdapter adapter = new Vachaspati_SeasonsAdapter(Vachaspati_SeasonsListActivity.this, Integer.parseInt(category.totalseasons), category.category_image);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SeasonItemClickListener(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(category.category_name);
        }
    }

    /**
     * Favorites are keyed by the series cid as a string; a matching first row switches the label
     * to "Remove", an empty result shows "Add", and the click listener is attached either way.
     */
    public void Vachaspati_addFavorite() {
        List<Channel> data = favoriteDb.getFavRow(String.valueOf(category.cid));
        if (data.size() == 0) {
            favText.setText("Add Series to Favorites");
        } else {
            if (data.get(0).getChannel_id().equals(String.valueOf(category.cid))) {
                favText.setText("Remove Series from Favorites");
            }
        }
        favText.setOnClickListener(new SeasonsFavoriteClickListener(this));
    }

    /**
     * Clears the container so only the new SMART_BANNER AdView remains, then starts its load.
     */
    public void Vachaspati_loadAdmobBanner(RelativeLayout adContainer) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        adView.setAdListener(new SeasonsEmptyAdListener(this));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        // Start loading the ad
        adView.loadAd(adRequest);
    }

    /**
     * Replaces any previous AdMob interstitial with a new one and starts loading it, reporting
     * through SeasonsAdListener.
     */
    public void Vachaspati_loadAdmobInter() {

        // Logic for Admob Interstitial.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mInterstitialAd.setAdListener(new SeasonsAdListener(this));
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preetivardhana_menu_main_prabhu, menu);
        return true;
    }

    /**
     * Home goes back and search opens ActivitySearch; any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.search) {
            startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * The configured network is tried first, falling back to the other network's loaded ad.
     * Exceptions are printed and swallowed so showing an ad never fails the caller.
     */
    public void Vachaspati_showAds() {

        try {
            if ("facebook".equals(AppConfig.adNetwork)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    showFbInterstitial();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            } else
            if ("admob".equals(AppConfig.adNetwork)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        showFbInterstitial();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SeasonsInterstitialListener is attached only after show() has run on a loaded ad.
     */
    public final void showFbInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            fbInterstitialAd.setAdListener(new SeasonsInterstitialListener(this));
        }
    }
}
