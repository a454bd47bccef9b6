/*
 * A download library screen that lists locally saved downloads and lets the user play or delete
 * them, with one layout for TV and one for phones. onCreate picks the layout, loads the ad banner
 * and starts loader 0. onCreateLoader builds a cursor query on the download table, and
 * onLoadFinished either fills the RecyclerView with a DownloadAdapter or shows the empty view.
 * Item listeners and ad listeners reach back into this activity through the public static
 * accessors, which read or write filePath, downloadId and source, and through launchPlayer. The
 * context menu then acts on whatever filePath was last stored.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import movies.app.core.base.adapter.DownloadAdapter;
import movies.app.core.base.config.AppConfig;
import movies.app.core.base.data.local.DownloadContract;
import movies.app.core.base.schema.DownloadColumns;
import movies.app.core.base.util.UiHelper;
import movies.app.core.base.view.listener.DownloadBannerAdListener;
import movies.app.core.base.view.listener.DownloadInterstitialAdListener;
import movies.app.core.base.view.listener.DownloadItemListener;

import java.io.File;
import java.io.IOException;

/**
 * Acts as drawer listener and as cursor loader callbacks for the single loader with id 0.
 */
public class Amritamshudbhava_DownloadActivity_FG extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    
    public FrameLayout mainFrame; public RelativeLayout contentLayout;
    public WebView downloadWebView;
    public TextView toolbarTitle;
    public NavigationView navigationView;
    public String downloadId;
    public RecyclerView downloadList;
    public Activity activity;
    public TextView emptyView;
    public boolean exitPending;
    public View rootView;
    public static RelativeLayout adContainer;
    public static AdView adView;

    public String filePath;
    public int selectedMenuIndex;
    public RecyclerView menuRecycler;
    public String source;
    public static RelativeLayout secondaryContainer;
    public com.google.android.gms.ads.AdView googleAdView;
    public RelativeLayout progressOverlay;

    /**
     * Defaults: selectedMenuIndex 3 is the drawer entry checked on phones (TV overwrites it from
     * the intent), and filePath/downloadId start as placeholder strings until a listener stores
     * real values.
     */
    public Amritamshudbhava_DownloadActivity_FG() {
        downloadId = "download_id";
        exitPending = false;
        filePath = "file_path";
        selectedMenuIndex = 3;
        source = "LOCAL";
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only loader 0 exists, so any other id is treated as an error.
        switch (loader.getId()) {
            case 0: {
                // A cursor with at least one row means there is something to list; an empty cursor
                // goes to the else branch.
                if (cursor.moveToFirst()) {
                    emptyView.setVisibility(View.GONE);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
                    // The adapter is given a second, fresh query with the same projection and
                    // newest-first order rather than the loader's cursor, so the list holds its
                    // own cursor.
                    DownloadAdapter downloadAdapter = new DownloadAdapter(activity.getContentResolver().query(DownloadContract.DownloadEntry.CONTENT_URI,
                            DownloadColumns.PROJECTION,
                            null, null, "_id DESC"), activity);
                    downloadList = rootView.findViewById(R.id.recyclerview_dowload_list);
                    downloadList.setVisibility(View.VISIBLE);
                    downloadList.setAdapter(downloadAdapter);
                    downloadList.setLayoutManager(mLayoutManager);
                    // The item listener is attached after the adapter exists because it needs both
                    // this activity and the adapter.
                    downloadAdapter.itemListener = new DownloadItemListener(this, downloadAdapter);
                    downloadList.requestFocus();
                } else {
                    if (Amritamshudbhava_HomeActivity_FG.isTv) {
                        emptyView.setAlpha(1F);
                        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    emptyView.setText("NO DATA");
                    emptyView.setVisibility(View.VISIBLE);
                    // On the first load the list may not have been looked up yet, so it is only
                    // hidden if already found.
                    if (downloadList != null)
                        downloadList.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown Loader");
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Removes every download row whose file_path equals path; the file on disk is untouched, and
     * it returns true regardless of how many rows matched.
     */
    public boolean deleteRecordByPath(String path) {
        activity.getContentResolver().delete(DownloadContract.DownloadEntry.buildContentUri(),
                "file_path = ? ", new
                        String[] { path });
        return true;
    }

    /**
     * Overrides Context.deleteFile so a path from the download table removes both its row and its
     * file. It returns whether the first File.delete succeeded.
     */
    @Override
    public boolean deleteFile(String path) {
        // The row is removed by path first. With a null path no row matches it, so the code below
        // falls back to deleting by the stored downloadId.
        deleteRecordByPath(path);
        if (path == null) {
            activity.getContentResolver().delete(DownloadContract.DownloadEntry.buildContentUri(),
                    "id_download = ? ", new
                            String[] { this.downloadId });
            return true;
        }
        File file = new File(Uri.parse(path).getPath());
        final boolean deleted = file.delete();
        // Further attempts if the file survives: first through its canonical path (in case of
        // links), then as an app-private file of the same name via Context.deleteFile.
        if (file.exists()) {
            try {
                file.getCanonicalFile().delete();
            } catch (IOException ioexcp) {
                ioexcp.printStackTrace();
            }

            if (file.exists())
                getApplicationContext().deleteFile(file.getName());
        }
        return deleted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TV flag set by the home activity chooses the layout and orientation. Both branches
        // must set rootView and emptyView, which the loader callback uses later.
        if (Amritamshudbhava_HomeActivity_FG.isTv) {
            setContentView(R.layout.amritamshudbhava_downloadtv);
            // The progress overlay is looked up before loadBannerAd, because that can call
            // showInterstitialAd, which calls showProgress.
            progressOverlay = findViewById(R.id.progress_overlay);
            loadBannerAd();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            menuRecycler = findViewById(R.id.recycleMenuProl);
            mainFrame = findViewById(R.id.frame_main);
            UiHelper.setupFrame(Amritamshudbhava_DownloadActivity_FG.this, mainFrame);
            // Precondition on TV: the launching intent must carry an "index" extra holding a
            // number string, otherwise getExtras/parseInt throws.
            String index = getIntent().getExtras().getString("index");
            selectedMenuIndex = Integer.parseInt(index);
            UiHelper.setupTvMenu(Amritamshudbhava_DownloadActivity_FG.this,menuRecycler, selectedMenuIndex);
            LinearLayout lnrMenuTv =  findViewById(R.id.lnr_menu_tv);
            lnrMenuTv.setVisibility((View.VISIBLE));
            rootView = findViewById(android.R.id.content);
            emptyView = rootView.findViewById(R.id.empty_download);
            emptyView.setVisibility(View.GONE);
            contentLayout = findViewById(R.id.relative_layout);
            FrameLayout.LayoutParams contentLayouLp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // Each margin is 5% of the stored screen size, passed through dpToPx; for example,
            // SCREENWIDTH 1920 gives 1920*5/100 = 96 for the left and right margins.
            contentLayouLp.setMargins((int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENWIDTH * 5) / 100), (int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENHEIGHT * 5) / 100), (int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENWIDTH * 5) / 100), (int) UiHelper.dpToPx(this, (Amritamshudbhava_HomeActivity_FG.SCREENHEIGHT * 5) / 100));
            contentLayout.setLayoutParams(contentLayouLp);
        } else {
            setContentView(R.layout.amritamshudbhava_download);
            progressOverlay = findViewById(R.id.progress_overlay);
            loadBannerAd();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            navigationView = UiHelper.setupNavigationDrawer(this, "Download");
            navigationView.setNavigationItemSelectedListener(this);
            // Marks this screen's entry (index 3) as checked in the drawer menu.
            navigationView.getMenu().getItem(selectedMenuIndex).setChecked(true);
            toolbarTitle = findViewById(R.id.toolbar_title);
            rootView = findViewById(android.R.id.content);
            emptyView = rootView.findViewById(R.id.empty_download);
            emptyView.setVisibility(View.VISIBLE);
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            // A 0-unit padding is applied, so the title starts flush with its container.
            int pixels = (int) UiHelper.toPixels(this, 0.0F);
            toolbarTitle.setPadding(pixels, 0, 0, 0);
        }

        // activity is set before the loader starts because onLoadFinished and deleteRecordByPath
        // use it for the ContentResolver.
        this.activity = this;
        // Starts (or reconnects to) loader 0; results arrive in onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);
        downloadWebView = (WebView) rootView.findViewById(R.id.browser_download);
        downloadWebView.setWebChromeClient(new WebChromeClient());
        downloadWebView.setWebViewClient(new WebViewClient());
        // The embedded WebView starts with an empty cache and history and runs with JavaScript,
        // pop-up windows and DOM storage enabled.
        downloadWebView.clearCache(true);
        downloadWebView.clearHistory();
        WebSettings s = downloadWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setDomStorageEnabled(true);
        downloadWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        switch (id) {
            case 0:
                // Newest downloads first, by descending _id. This matches the order of the
                // adapter's own query.
                return new CursorLoader(this, DownloadContract.DownloadEntry.CONTENT_URI,
                        DownloadColumns.PROJECTION, null, null,
                        "_id DESC");
            default:
                return null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Routing to other screens is delegated to UiHelper, which is given the current index so
        // it can tell which entry this screen is.
        UiHelper.handleNavigation(itemId, this, selectedMenuIndex);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The up button closes this screen; the search icon opens the search activity. Both still
        // pass through to the superclass.
        if (itemId == android.R.id.home) {
            finish();
        } else {
            if (itemId == R.id.search_icon) {
                startActivity(new Intent(this, Amritamshudbhava_SearchActivity_FG.class));
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On phones, re-checks this screen's drawer entry on return, since other screens may have
        // changed the selection.
        if (!Amritamshudbhava_HomeActivity_FG.isTv) {
            navigationView.getMenu().getItem(selectedMenuIndex).setChecked(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Context actions on the item whose path was last stored in filePath: 1001 is consumed
            // without action, 1002 removes only the database row, and 1003 removes the row and the
            // file.
            case 1001:
                return true;
            case 1002:
                deleteRecordByPath(this.filePath);
                return true;
            case 1003:
                deleteFile(this.filePath);
                return true;
            default:
                return false;
        }
    }

    /**
     * Static setter so listener objects holding this activity can record the selected item's id;
     * it returns the value it stored.
     */
    public static String setDownloadId(Amritamshudbhava_DownloadActivity_FG target, String value) {
        target.downloadId = value;
        return value;
    }

    @Override
    public void onBackPressed() {
        handleBackPress(Amritamshudbhava_DownloadActivity_FG.this);
    }


    public static Activity getHostActivity(Amritamshudbhava_DownloadActivity_FG target) {
        return target.activity;
    }

    /**
     * Static setter/getter pair for the path used by the context menu and deleteFile.
     */
    public static String setFilePath(Amritamshudbhava_DownloadActivity_FG target, String value) {
        target.filePath = value;
        return value;
    }
    public static String getFilePath(Amritamshudbhava_DownloadActivity_FG target) {
        return target.filePath;
    }
    public static String setSource(Amritamshudbhava_DownloadActivity_FG target, String value) {
        target.source = value;
        return value;
    }

    public static String getSource(Amritamshudbhava_DownloadActivity_FG target) {
        return target.source;
    }

    // Returns the given value unchanged; nothing on the activity is set.
    public static String passThrough(Amritamshudbhava_DownloadActivity_FG target, String value) {
        return value;
    }



    /**
     * Creates a new 50dp banner in the ad container on every call and bumps the shared ad counter.
     */
    public void loadBannerAd() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);

        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        adView.setAdListener(new DownloadBannerAdListener(this));


        // The counter check comes before the increment, so an interstitial is requested only once
        // the counter is already above the threshold; with threshold 3, the call that sees counter
        // 4 triggers it and leaves counter 5.
        if (AppConfig.adCounter > AppConfig.adThreshold) {
            showInterstitialAd();
        }

        AppConfig.adCounter++;
    }

    public void showInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new DownloadInterstitialAdListener(this, interstitialAd));
        // Initiate a request to load an ad.
        interstitialAd.loadAd();
        // The overlay is shown while the interstitial loads; hiding it is left to hideProgress.
        showProgress();
    }


    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }


    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * stream is sent as both "streaming" and "streaming_cast", and "local" is the string "true", not
     * a boolean.
     */
    public final void startPlayer(Activity activity, String stream, String streamName, String movieId, String imdbid, String movieAlias, String movieBanner) {
        Intent localStreams = new Intent(activity
                , Amritamshudbhava_VideoPlayerActivity_FG.class);
        Bundle extras = new Bundle();
        // Names of the form "season:::episode" are split into their two parts
        if (streamName.contains(":::")) {
            String[] extracted = streamName.split(":::");
            String seasonName = extracted[0];
            String episode = extracted[1];
            extras.putString(Amritamshudbhava_VideoPlayerActivity_FG.SEASON_NAME_KEY, seasonName);
            extras.putString("movie_name", episode);
            extras.putBoolean("isMovie", true);
        } else {
            extras.putString("movie_name", streamName);
            extras.putBoolean("isMovie", false);
        }
        extras.putString("streaming", stream);
        extras.putString("streaming_cast", stream);
        extras.putString("movie_id", movieId);
        extras.putString("local", "true");
        extras.putString("imdbid", imdbid);
        extras.putString("cover",movieBanner);
        extras.putString("movieAlias",movieAlias);
        localStreams.putExtras(extras);
        startActivity(localStreams);
    }

    /**
     * Static entry so item listeners can start playback through this activity's startPlayer.
     */
    public static void launchPlayer(Amritamshudbhava_DownloadActivity_FG target, Activity activity, String stream, String streamName, String movieId, String imdbid, String movieAlias, String movieBanner) {
        target.startPlayer(activity, stream, streamName, movieId, imdbid, movieAlias, movieBanner);
    }

    /**
     * Two-press exit: the first press shows a toast and arms exitPending, and any later press
     * finishes this activity and every activity below it in the task.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.amritamshudbhava_searchicon, menu);
        return true;
    }

}
