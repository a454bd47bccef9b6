/*
 * A genre list screen, with a TV layout (a TvRecyclerView grid plus a side menu) and a phone
 * layout (a navigation drawer plus swipe refresh). onCreate loads the banner ad, then sets up the
 * views through initViews on TV or initNavigation on phones. Either path calls loadGenres while
 * currentPage is 1. loadGenres posts a Volley request whose response listener fills the shared
 * genres list and reports to a GenresLoadCallback holding this activity. Other objects can change
 * currentPage and re-run the request through the two static helpers at the end.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.tvrecyclerview.TvRecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import movies.app.core.base.adapter.GenreAdapter;
import movies.app.core.base.config.AppConfig;
import movies.app.core.base.data.remote.GenresErrorListener;
import movies.app.core.base.data.remote.GenresRequest;
import movies.app.core.base.data.remote.GenresResponseListener;
import movies.app.core.base.model.Genre;
import movies.app.core.base.util.NetworkUtils;
import movies.app.core.base.util.UiHelper;
import movies.app.core.base.view.listener.GenresBannerAdListener;
import movies.app.core.base.view.listener.GenresInterstitialAdListener;
import movies.app.core.base.view.listener.GenresLoadCallback;
import movies.app.core.base.view.listener.GenresRefreshListener;

import java.util.ArrayList;

/**
 * Also handles drawer selections on phones.
 */
public class Amritamshudbhava_GenresActivity_FG extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public int maxAge;
    public int gridColumns;
    public boolean exitPending = false;
    /**
     * selectedMenuIndex 2 is this screen's entry in both the drawer and the TV menu.
     */
    public int selectedMenuIndex = 2;
    /**
     * currentPage starts at 1, which is the condition for the initial genre load in both setup
     * paths.
     */
    public int currentPage = 1;
    public RecyclerView menuRecycler;
    public RecyclerView genreList;
    public TextView titleView;
    public GenreAdapter gridAdapter;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<Genre> genres;
    public TvRecyclerView tvGenreGrid;
    public RelativeLayout contentLayout;
    public RelativeLayout noConnectLayout;
    public FrameLayout mainFrame;
    public GridLayoutManager gridLayoutManager;
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static RelativeLayout secondaryContainer;
    public com.google.android.gms.ads.AdView googleAdView;
    public RelativeLayout progressOverlay;

    /**
     * maxAge is set to 120 here and not read anywhere in this class.
     */
    public Amritamshudbhava_GenresActivity_FG() {
        maxAge = 120;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Amritamshudbhava_HomeActivity_FG.isTv) {
            setContentView(R.layout.amritamshudbhava_activitygenrestv);
            // The progress overlay must exist before loadBannerAd, which may call
            // loadInterstitialAd and then showProgress.
            progressOverlay=findViewById(R.id.progress_overlay);
            loadBannerAd();
            this.noConnectLayout = (RelativeLayout) findViewById(R.id.rltNoConnect);
            this.mainFrame =  findViewById(R.id.frame_main);
            this.contentLayout = findViewById(R.id.relative_layout);
            // titleView is looked up before initViews because initViews sets its text.
            this.titleView = (TextView) findViewById(R.id.title_category);
            FrameLayout.LayoutParams contentLayouLp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // Margins are 5% of the stored screen width and height, run through dpToPx;
            // SCREENHEIGHT 1080 gives 1080*5/100 = 54 for the top and bottom margins.
            contentLayouLp.setMargins((int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENWIDTH * 5) / 100), (int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENHEIGHT * 5) / 100), (int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENWIDTH * 5) / 100), (int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENHEIGHT * 5) / 100));
            contentLayout.setLayoutParams(contentLayouLp);
            initViews();
        } else {
            setContentView(R.layout.amritamshudbhava_activitygenres);
            progressOverlay=findViewById(R.id.progress_overlay);
            loadBannerAd();
            this.mainFrame = findViewById(R.id.frame_main);
            this.noConnectLayout = findViewById(R.id.rltNoConnect);
            initNavigation();
        }

        // Frame setup runs after either branch has assigned mainFrame.
        UiHelper.setupFrame(Amritamshudbhava_GenresActivity_FG.this, mainFrame);
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            // When the activity is brought back with a new intent on TV, focus returns to the
            // genre grid. Failures are ignored.
            if (intent != null && tvGenreGrid != null) {
                this.tvGenreGrid.requestFocus();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        UiHelper.handleNavigation(itemId, this, selectedMenuIndex);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }


    public void initViews() {
        // TV setup: unlike the phone path, it loads genres without checking connectivity first and
        // installs no refresh listener.
        this.menuRecycler = (RecyclerView) findViewById(R.id.recycleMenuProl);
        this.genres = new ArrayList<>();
        this.emptyView = (TextView) findViewById(R.id.emptyy);
        this.tvGenreGrid = findViewById(R.id.gridview_movie);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refreshmain);
        this.titleView.setText("Genres");
        this.emptyView.setAlpha(1.0f);
        this.emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        UiHelper.setupTvMenu(Amritamshudbhava_GenresActivity_FG.this, menuRecycler, 2);
        // The initial load runs only while currentPage is still 1.
        if (this.currentPage == 1) {
            loadGenres();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.amritamshudbhava_searchicon, menu);
        return true;
    }

    public void initNavigation() {
        this.emptyView = (TextView) findViewById(R.id.emptyy);
        // The phone layout's grid shares the gridview_movie id with the TV layout but is treated
        // as a plain RecyclerView here.
        this.genreList = (RecyclerView) findViewById(R.id.gridview_movie);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refreshmain);
        NavigationView mNavigationView = UiHelper.setupNavigationDrawer(Amritamshudbhava_GenresActivity_FG.this, "Genres");
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavigationView.getMenu().getItem(this.selectedMenuIndex).setChecked(true);
        // A fresh list is made before loading, so the response listener fills an empty list.
        this.genres = new ArrayList<>();
        if (this.currentPage == 1) {
            // Without a connection, the no-connection panel is shown and no request is made;
            // swipe-to-refresh is still installed below.
            if (NetworkUtils.isConnected(this)) {
                this.noConnectLayout.setVisibility(View.GONE);
                loadGenres();
            }  else {
                this.noConnectLayout.setVisibility(View.VISIBLE);
            }
        }
        setupRefresh();
    }

    /**
     * Pull-to-refresh is handled by GenresRefreshListener, which holds this activity.
     */
    public void setupRefresh() {
        this.swipeRefresh.setOnRefreshListener(new GenresRefreshListener(this));
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up button finishes this screen, and the search icon opens search; the superclass
        // still sees every item.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.search_icon) {
            startActivity(new Intent(this, Amritamshudbhava_SearchActivity_FG.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The empty view stays visible while the request runs; the callback receives both success and
     * error, so any change to it happens there.
     */
    public final void loadGenres() {
        emptyView.setVisibility(View.VISIBLE);
        String url = AppConfig.catalogBaseUrl + "getCatlist";
        GenresLoadCallback callback =new GenresLoadCallback(this);

        // A new Volley queue is created per call. The POST goes to catalogBaseUrl + "getCatlist",
        // and parsed genres are added to the current genres list.
        Volley.newRequestQueue(this).add(new GenresRequest(Request.Method.POST, url,
                new GenresResponseListener(genres, callback), new GenresErrorListener(callback), this));
    }

    public void loadInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new GenresInterstitialAdListener(this, interstitialAd));
        interstitialAd.loadAd();
        showProgress();
    }

    /**
     * Same ad flow as the other screens: a new banner is added on each call, and the shared
     * counter is checked before it is incremented, so the interstitial comes only after the
     * threshold has been passed.
     */
    public void loadBannerAd() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);

        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        adView.setAdListener(new GenresBannerAdListener(this));


        if (AppConfig.adCounter > AppConfig.adThreshold) {
            loadInterstitialAd();
        }

        AppConfig.adCounter++;
    }

    @Override
    public void onBackPressed() {
        handleBackPress(Amritamshudbhava_GenresActivity_FG.this);
    }

    /**
     * The first back press only warns and arms exitPending. A later press finishes the whole task
     * via finishAffinity.
     */
    public void handleBackPress(Activity activity) {
        if (exitPending) {
            super.onBackPressed();
            finishAffinity();
        } else {
            Toast.makeText(activity, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exitPending = true;
        }
    }

    /**
     * Static setter so refresh or load callbacks can change currentPage; it returns the value it
     * stored.
     */
    public static int setCurrentPage(Amritamshudbhava_GenresActivity_FG target, int value) {
       target.currentPage = value;
        return value;
    }

    /**
     * Static entry that re-runs loadGenres on the given activity.
     */
    public static void requestGenres(Amritamshudbhava_GenresActivity_FG target) {
        target.loadGenres();
    }
}
