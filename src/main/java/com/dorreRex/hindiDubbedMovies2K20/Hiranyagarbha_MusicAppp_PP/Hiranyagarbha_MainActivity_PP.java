/*
 * Runs the main screen of a music player, which has four action-bar tabs: charts, downloads,
 * library and queue. The charts, downloads and queue tabs each put one fragment into a shared
 * container, while the library tab shows a five-page pager over that container. On creation it
 * asks for storage access, builds the tabs, and starts and binds the playback service. It then
 * runs optional media scans, loads feeds on first run and refreshes them daily, and sets up ads. A
 * requested tab arrives through the intent's "tab" extra into pendingTab and is applied at the
 * next onStart. The libraryMode flag, switched by the tab listeners, decides which options menu is
 * inflated.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.music.player.ads.config.AppConfig;
import app.platform.core.config.ConfigStore;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.listeners.MainFacebookBannerListener;
import app.listeners.MainFacebookInterstitialListener;
import app.listeners.MainServiceConnection;
import app.listeners.MediaScanListener;
import app.listeners.PageChangeListener;
import app.listeners.RefreshRunnable;
import app.listeners.SearchQueryListener;
import app.listeners.SearchViewClickListener;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;
import app.playlist.FeedLoader;
import app.download.AlbumFragment;
import app.download.ArtistFragment;
import app.download.DownloadFragment;
import app.music.player.main.fragments.DownloadsView;
import app.download.FeedFragment;
import app.download.PlaylistFragment;
import app.download.QueueFragment;
import app.update.VersionFetcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class Hiranyagarbha_MainActivity_PP extends AppCompatActivity {
    public PlaylistDatabase mediaLibrary;
    public Hiranyagarbha_MainApplication_PP app;
    /**
     * Read only by select-all-library to pick the page that collects ids: 0 is the downloads page
     * and 1 the songs page, matching the order in getItem.
     */
    public int libraryTabPosition = 0;
    /**
     * Set before bindService is called and cleared after unbinding, so unbindPlaybackService only
     * tries to unbind once per bind.
     */
    public boolean serviceBound = false;
    public android.content.ServiceConnection playbackConnection = new MainServiceConnection(this);
    public Hiranyagarbha_MusicPlaybackService_PP playbackService;
    public AlertDialog storageDialog;
    public LibraryPagerAdapter pagerAdapter;
    public ActionBar.Tab libraryTab;
    public ActionBar.Tab downloadsTab;
    public ActionBar.Tab queueTab;
    /**
     * Holds a string resource id naming the tab to open, or 0 for none. It is filled from the
     * intent and consumed and reset in onStart.
     */
    public int pendingTab = 0;
    public DownloadFragment downloadsFragment;
    public View fragmentContainer;
    public ViewPager pager;
    public ActionBar.Tab chartsTab;
    public QueueFragment queueFragment;
    public FeedFragment chartsFragment;
    public SettingsStore preferences;
    public RelativeLayout progressOverlay;
    public FeedLoader feedLoader;
    public Fragment currentFragment;
    /**
     * Static, so the banner and its container are shared by every instance of this activity, and
     * each setupBannerAd call replaces them.
     */
    public static AdView bannerAd;
    public static RelativeLayout adContainer;
    /**
     * Chooses between the library menu and the main menu when the options menu is built.
     */
    public boolean libraryMode = false;
    public MenuItem searchMenuItem;
    public static RelativeLayout placeholderLayout;
    public com.google.android.gms.ads.AdView adMobView;


    public QueueFragment getQueueFragment() {
        return this.queueFragment;
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    public DownloadFragment getDownloadsFragment() {
        return this.downloadsFragment;
    }

    public void expandSearch() {
        if (this.searchMenuItem != null) {
            this.searchMenuItem.expandActionView();
        }
    }

    public void scanMedia() {
        // Only files the playlist database reports as not yet indexed are scanned. An empty set
        // still calls scanFile, with an empty array.
        Set<String> scanPaths = this.mediaLibrary.getUnindexedFiles();
        final List<String> scannedPaths = new ArrayList<>();

        // The listener gets both the full set and an initially empty list, so it can track which
        // requested paths have been reported back.
        MediaScannerConnection.scanFile(this, scanPaths.toArray(new String[0]), null,
                new MediaScanListener(this, scannedPaths, scanPaths));
    }

    public void selectLibraryTab() {
        ((WindowDecorActionBar.TabImpl) this.libraryTab).select();
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        this.progressOverlay.setVisibility(View.VISIBLE);
    }

    public void openDownloads() {
        // The download service is started before the tab switch, so the downloads fragment finds
        // it running when it appears.
        startService(new Intent(this, Hiranyagarbha_SongDownloadService_PP.class));
        ((WindowDecorActionBar.TabImpl) downloadsTab).select();
    }

    public void refreshPlayback() {
        // The Handler is created on the calling thread's looper, so RefreshRunnable runs on a
        // later pass of that loop rather than inside this call.
        new Handler().post(new RefreshRunnable(this));

        if (playbackService != null) {
            playbackService.playTrack((Integer) null);
        }
    }

    /* Finish and clear the action mode held by the application */
    public final void releasePlaybackHandles() {
        // Called before every tab switch and in onDestroy, so a selection action mode does not
        // outlive the fragment that opened it.
        if (app.getActionMode() != null) {
            app.getActionMode().finish();
            app.setActionMode(null);
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent i) {
        // Only request code 9 with a successful result triggers a refresh; other results are
        // ignored.
        if (request == 9 && result == RESULT_OK) {
            refreshPlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.hiranyagarbha_activitymain);
        this.progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);
        int sdkVersion = Build.VERSION.SDK_INT;

        if ((ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Request code 10 is the one onRequestPermissionsResult checks before reloading the
            // library.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
        ConfigStore.enabled = false;
        this.app = ((Hiranyagarbha_MainApplication_PP) this.getApplication());
        this.preferences = new SettingsStore(this);
        this.mediaLibrary = this.app.getPlaylistDatabase();
        // The current song is loaded before the playback service is started further down.
        this.mediaLibrary.loadCurrentSong();
        this.feedLoader = new FeedLoader(app);
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.fragmentContainer = findViewById(R.id.fragment_container);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        this.chartsTab = actionBar.newTab();
        this.chartsTab.setText(R.string.charts);
        this.libraryTab = actionBar.newTab();
        this.libraryTab.setText(R.string.library_tab);
        this.downloadsTab = actionBar.newTab();
        this.downloadsTab.setText(R.string.downloads_tab);
        this.queueTab = actionBar.newTab();
        this.queueTab.setText(R.string.queue_tab);
        this.chartsFragment = new FeedFragment();
        this.queueFragment = new QueueFragment();
        this.downloadsFragment = new DownloadFragment();
        // The three fragment tabs share one container, and each listener adds its fragment on
        // select and removes it on unselect.
        this.chartsTab.setTabListener(new FragmentTabListener(this.chartsFragment));
        this.queueTab.setTabListener(new FragmentTabListener(this.queueFragment));
        this.downloadsTab.setTabListener(new FragmentTabListener(this.downloadsFragment));
        // The library tab has no fragment of its own; its listener only toggles between the pager
        // and the container.
        this.libraryTab.setTabListener(new PagerTabListener());
        this.pagerAdapter = new LibraryPagerAdapter(this.getSupportFragmentManager());
        this.pager.setAdapter(this.pagerAdapter);
        // The order of the addTab calls sets the tab order: charts, downloads, library, queue. The
        // first tab added becomes the selected one, so the charts fragment is shown at start.
        actionBar.addTab(this.chartsTab);
        actionBar.addTab(this.downloadsTab);
        actionBar.addTab(this.libraryTab);
        actionBar.addTab(this.queueTab);
        this.startPlaybackService();
        this.pager.setOnPageChangeListener(new PageChangeListener(this));

        // Scanning on load defaults to on when the preference has never been set.
        if (this.preferences.getPreferences().getBoolean("scan_media_on_load", true)) {
            this.scanMedia();
        }

        /* The first-run flag is read once and cleared in the stored preferences */
        SettingsStore settings = this.preferences;
        // A null firstRun means this SettingsStore has not read the flag yet. The stored value is
        // set to false at once, so only the first launch sees true. For example, a fresh install
        // reads the default true and stores false; the next launch reads false.
        if (settings.firstRun == null) {
            settings.firstRun = settings.getPreferences().getBoolean("first_run", true);
            if (settings.firstRun) {
                SharedPreferences.Editor editor = settings.getPreferences().edit();
                editor.putBoolean("first_run", false);
                editor.commit();
            }
        }

        if (settings.firstRun) {
            // Called with no argument, so RefreshTask loads the bundled feeds instead of fetching
            // the feed list.
            new RefreshTask().execute();
        }

        /* Clear stored search sources when the app is updated */
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);

            // A stored version of 0, the default on a fresh install, is below any real
            // versionCode. For example, with versionCode 5 and stored 0, search_sources is removed
            // and 5 is stored; on the next launch 5 > 5 is false and nothing changes. Any
            // exception from the lookup is ignored.
            if (info.versionCode > preferences.getPreferences().getInt("last_version", 0)) {
                SharedPreferences.Editor editor = preferences.getPreferences().edit();
                editor.remove("search_sources");
                editor.commit();
                SharedPreferences.Editor versionEditor = preferences.getPreferences().edit();
                versionEditor.putInt("last_version", info.versionCode);
                versionEditor.commit();

            }
        } catch (Exception e) {
        }

        /* Check for updates at most once a day */
        if (this.preferences.getPreferences().getBoolean("auto_update_check", true) &&
                this.preferences.getLastUpdateCheck().getTime() + DateUtils.DAY_IN_MILLIS < new Date().getTime()) {
            // The timestamp is stored before VersionFetcher runs, so a check that fails still
            // waits a full day before the next try. For example, a last check at time T and a
            // launch at T plus 25 hours passes the test.
            Date checkDate = new Date();
            SharedPreferences.Editor editor = preferences.getPreferences().edit();
            editor.putLong("last_update_check", checkDate.getTime());
            editor.commit();
            VersionFetcher.check(this, false, false);
        }

        // When the last feed-list update is more than a day old, the task is run with true, so it
        // fetches the feed list rather than the bundled feeds.
        if (this.preferences.getLastFeedListUpdate().getTime() + DateUtils.DAY_IN_MILLIS < new Date().getTime()) {
            new RefreshTask().execute(true);
        }

        if (!this.mediaLibrary.storageWritable) {
            // The dialog is kept in a field so it can be dismissed after storage permission is
            // granted, or when the activity is destroyed.
            this.storageDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.no_storage_title)
                    .setMessage(R.string.no_storage_message)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            this.storageDialog.show();
        }

        if (savedState != null) {
            // Restores the tab index saved by onSaveInstanceState under the same key.
            if (savedState.containsKey("currentTabPosition")) {
                int position = savedState.getInt("currentTabPosition");
                actionBar.setSelectedNavigationItem(position);
            }
        }
        final Intent intent = this.getIntent();

        if (intent != null) {
            // A missing extra gives 0, which onStart treats as no tab requested.
            this.pendingTab = intent.getIntExtra("tab", 0);
        }

        setupBannerAd();

    }

    public void setupBannerAd() {
        // The container and banner are static fields, so a later call replaces the references held
        // by an earlier instance.
        adContainer = findViewById(R.id.admobViewContainer);
        bannerAd = new AdView(this.getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new MainFacebookBannerListener(this));

        // The interstitial is shown only once the shared counter is above the interval, and the
        // counter grows by one on each banner setup. For example, with an interval of 3, a call
        // that finds the counter at 4 shows the interstitial and leaves the counter at 5.
        if (AppConfig.adCounter > AppConfig.interstitialInterval) {
            showInterstitialAd();
        }
        AppConfig.adCounter++;
    }

    public void showInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this.getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new MainFacebookInterstitialListener(this, interstitialAd));
        interstitialAd.loadAd();
        // The progress overlay covers the screen while the interstitial loads; hideProgress makes
        // it invisible again.
        showProgress();

    }


    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            // Only records the requested tab; the switch itself happens at the next onStart.
            this.pendingTab = intent.getIntExtra("tab", 0);
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Both menu resources must contain an item with the search_menu_item id, because the
        // result is dereferenced below without a null check.
        if (this.libraryMode) {
            getMenuInflater().inflate(R.menu.hiranyagarbha_librarymain, menu);
        } else {
            getMenuInflater().inflate(R.menu.hiranyagarbha_activitymain, menu);
        }
        this.searchMenuItem = menu.findItem(R.id.search_menu_item);
        final SearchView searchView = (SearchView) this.searchMenuItem.getActionView();
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint(this.getResources().getString(R.string.menu_search_hint));
        // The click and query listeners receive this activity, so they can reach its fragments and
        // state.
        searchView.setOnSearchClickListener(new SearchViewClickListener(this, searchView));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // Typing shows the past searches the search screen saved.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, Hiranyagarbha_SearchActivity_PP.class)));
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library's songs, the scan of the downloads and the storage check were first done
        // before storage could be read, so all run again once the user grants it.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Storage counts as writable exactly when a download directory can be obtained now
            // that access is granted.
            this.mediaLibrary.directoryWritable = this.mediaLibrary.getDownloadDirectory() != null;
            this.mediaLibrary.storageWritable = this.mediaLibrary.directoryWritable;
            if (this.mediaLibrary.storageWritable && this.storageDialog != null) {
                this.storageDialog.dismiss();
            }
            // Both pages exist from the moment the adapter is built, so they can be reloaded even
            // if they have never been shown.
            this.pagerAdapter.downloadsView.reloadSongs();
            this.pagerAdapter.songsFragment.reloadSongs();
            // The rescan keeps the same default-on preference used in onCreate.
            if (this.preferences.getPreferences().getBoolean("scan_media_on_load", true)) {
                this.scanMedia();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The action mode is finished and the service is unbound before the dialog is closed and
        // the superclass is destroyed.
        this.releasePlaybackHandles();
        this.unbindPlaybackService();
        if (this.storageDialog != null && this.storageDialog.isShowing()) {
            this.storageDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        if (savedState != null && this.getSupportActionBar() != null)
            savedState.putInt("currentTabPosition", this.getSupportActionBar().getSelectedNavigationIndex());
        super.onSaveInstanceState(savedState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // pendingTab is compared with string resource ids, not tab indices. The search_tab id
        // opens the charts tab, and the library tab has no case. Any other non-zero value is
        // simply cleared.
        if (this.pendingTab != 0) {
            switch (this.pendingTab) {
                case R.string.queue_tab:
                    ((WindowDecorActionBar.TabImpl) this.queueTab).select();
                    break;
                case R.string.downloads_tab:
                    ((WindowDecorActionBar.TabImpl) this.downloadsTab).select();
                    break;
                case R.string.search_tab:
                    ((WindowDecorActionBar.TabImpl) chartsTab).select();
                    break;
            }
            // Cleared so a later onStart, for example after returning from another screen, does
            // not select the same tab again.
            this.pendingTab = 0;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                /* Show the settings activity */
                startActivity(new Intent(this, Hiranyagarbha_SettingsActivity_PP.class));

                return true;
            case R.id.start_downloads:
                // The service is started through the fragment's own activity, then bound so the
                // fragment can reach it.
                Activity downloadsActivity = this.downloadsFragment.activity;
                downloadsActivity.startService(new Intent(downloadsActivity, Hiranyagarbha_SongDownloadService_PP.class));
                this.downloadsFragment.bindDownloadService();

                return true;
            case R.id.stop_downloads:
                this.downloadsFragment.stopDownloadService();

                return true;
            case R.id.rescan_downloads:
                this.scanMedia();
                // The toast appears straight away; the scan itself finishes later through
                // MediaScanListener.
                Toast.makeText(this, R.string.scanning_downloads, Toast.LENGTH_SHORT).show();

                return true;
            case R.id.select_all_downloads:
                DownloadFragment downloads = this.downloadsFragment;

                if (downloads.cursor != null) {
                    // Every row's _ID that is not selected yet is added from the first row on, and
                    // the cursor is left past the last row.
                    downloads.cursor.moveToFirst();

                    while (!downloads.cursor.isAfterLast()) {
                        Integer id = downloads.cursor.getInt(downloads.cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        // The contains check keeps an id from being added twice when some rows
                        // were selected earlier.
                        if (!downloads.selectedIds.contains(id)) {
                            downloads.selectedIds.add(id);
                        }
                        downloads.cursor.moveToNext();
                    }
                    // Visible rows and the action mode are refreshed only after every id has been
                    // collected.
                    downloads.updateViews();
                    downloads.updateActionMode();
                }

                return true;
            case R.id.select_all_queue:
                QueueFragment queue = this.queueFragment;

                if (queue.cursor != null) {
                    // Same walk as for downloads: every unselected _ID is added and the cursor
                    // ends past the last row.
                    queue.cursor.moveToFirst();

                    while (!queue.cursor.isAfterLast()) {
                        Integer id = queue.cursor.getInt(queue.cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        if (!queue.selectedIds.contains(id)) {
                            queue.selectedIds.add(id);
                        }
                        queue.cursor.moveToNext();
                    }
                    queue.updateVisibleRows();
                    queue.updateActionMode();
                }

                return true;
            case R.id.select_all_library:
                // Without an adapter there are no pages to select from, but the item still counts
                // as handled.
                if (this.pagerAdapter == null) {
                    return true;
                }

                // Only pages 0 and 1 support select-all; on the artist, album and playlist pages
                // this item does nothing.
                if (this.libraryTabPosition == 0 && this.pagerAdapter.downloadsView != null) {
                    this.pagerAdapter.downloadsView.collectSelectedIds();
                }

                if (this.libraryTabPosition == 1 && this.pagerAdapter.songsFragment != null) {
                    this.pagerAdapter.songsFragment.collectSelectedIds();
                }

                return true;
            case R.id.exit:
                // Both services are stopped before the activity finishes, and any exception from
                // stopping them is ignored.
                try {
                    Intent intent = new Intent(this, Hiranyagarbha_MusicPlaybackService_PP.class);
                    stopService(intent);
                    intent = new Intent(this, Hiranyagarbha_SongDownloadService_PP.class);
                    stopService(intent);
                    finish();
                } catch (Exception e) {
                }


                return true;
        }
        // Returning false lets other handlers process menu items not matched here.
        return false;
    }

    public void startPlaybackService() {
        Intent mediaIntent = new Intent(this, Hiranyagarbha_MusicPlaybackService_PP.class);
        // The service is started before it is bound, so it keeps running after
        // unbindPlaybackService releases the binding.
        this.startService(mediaIntent);
        this.bindPlaybackService();
    }

    public void unbindPlaybackService() {
        if (this.serviceBound && this.playbackConnection != null) {
            try {
                // Any error from unbinding is ignored, and the flag is cleared either way.
                this.unbindService(this.playbackConnection);
            } catch (Exception e) {
            }
            this.serviceBound = false;
        }
    }

    public void bindPlaybackService() {
        // The flag is set before bindService and does not depend on its result.
        // BIND_WAIVE_PRIORITY keeps the binding from raising the service process's priority.
        this.serviceBound = true;
        Intent mediaIntent = new Intent(this, Hiranyagarbha_MusicPlaybackService_PP.class);
        this.bindService(mediaIntent, this.playbackConnection, Context.BIND_WAIVE_PRIORITY);
    }

    class PagerTabListener implements ActionBar.TabListener {
        /**
         * Shows the library pager while its tab is selected and the fragment container while it is
         * not. It never uses the fragment transaction.
         */
        public PagerTabListener() {
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            releasePlaybackHandles();
            setLibraryMode(true);
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            setLibraryMode(false);
        }
    }

    class FragmentTabListener implements ActionBar.TabListener {
        /**
         * The same fragment instance is added each time the tab is selected and removed when it is
         * left, and it becomes currentFragment. Reselecting the tab does nothing.
         */
        public Fragment fragment;

        public FragmentTabListener(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            releasePlaybackHandles();
            currentFragment = this.fragment;
            // Adding with a null tag puts the fragment into the shared container. This relies on
            // the action bar committing the transaction it passes in.
            ft.add(R.id.fragment_container, this.fragment, null);
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft.remove(this.fragment);
        }
    }

    class RefreshTask extends AsyncTask<Boolean, Void, Void> {
        public RefreshTask() {
        }

        @Override
        public Void doInBackground(Boolean... updateFeedList) {
            // Only a first argument equal to true fetches the feed list. No argument or false
            // loads the bundled feeds, as on first run.
            boolean updateNow = false;
            if (updateFeedList.length > 0 && updateFeedList[0]) {
                updateNow = true;
            }

            if (updateNow) {
                feedLoader.updateFeedList();
            } else {
                feedLoader.loadBundledFeeds();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // Runs on the main thread after the background load, so the charts fragment can update
            // its views directly.
            if (chartsFragment != null) {
                chartsFragment.refresh();
            }
        }
    }

    public class LibraryPagerAdapter extends FragmentPagerAdapter {
        /**
         * The adapter creates its five fragments once and hands out these same instances, so other
         * code can reach pages directly through these fields.
         */
        public Hiranyagarbha_LibrarySongView_PP songsFragment = new Hiranyagarbha_LibrarySongView_PP();
        public Hiranyagarbha_LibrarySongView_PP downloadsView = new DownloadsView();
        public PlaylistFragment playlistsFragment = new PlaylistFragment();
        public AlbumFragment albumsFragment = new AlbumFragment();
        public ArtistFragment artistsFragment = new ArtistFragment();

        public LibraryPagerAdapter(FragmentManager fm) {
            // The adapter hands out the same five instances created with it.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem and getPageTitle; the null and
            // empty-string defaults are reached only beyond five pages.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            // The page order is downloads, songs, artists, albums, playlists. Indices 0 and 1 are
            // the ones select-all-library depends on.
            switch (position) {
                case 0:
                    return this.downloadsView;
                case 1:
                    return this.songsFragment;
                case 2:
                    return this.artistsFragment;
                case 3:
                    return this.albumsFragment;
                case 4:
                    return this.playlistsFragment;
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem, so each tab label matches its page.
            switch (position) {
                case 0: {
                    return getResources().getString(R.string.library_downloads);
                }
                case 1: {
                    return getResources().getString(R.string.library_songs);
                }
                case 2: {
                    return getResources().getString(R.string.library_artists);
                }
                case 3: {
                    return getResources().getString(R.string.library_albums);
                }
                case 4: {
                    return getResources().getString(R.string.library_playlists);
                }
                default: {
                    return "";
                }
            }
        }
    }

    public void setLibraryMode(boolean libraryMode) {
        // Only the flag is stored; it affects the menu the next time onCreateOptionsMenu runs.
        this.libraryMode = libraryMode;

        if (libraryMode) {
            // INVISIBLE, not GONE, keeps both views in the layout, so switching back only changes
            // which one is drawn.
            this.pager.setVisibility(View.VISIBLE);
            this.fragmentContainer.setVisibility(View.INVISIBLE);
        } else {
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.pager.setVisibility(View.INVISIBLE);
        }
    }
}
