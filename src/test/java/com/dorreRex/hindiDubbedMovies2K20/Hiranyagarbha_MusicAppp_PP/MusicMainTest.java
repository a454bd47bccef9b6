/*
 * Robolectric tests that drive the main activity through its four tabs, the search box, the chart
 * list and the chart screens it opens, select-all in the queue and downloads, and a storage
 * permission granted after launch. Each test gets a fresh application from MusicPlayHost in setUp,
 * which also opens the playlist database and registers the two running services, so activities can
 * bind at once and see stored songs. Tests that must see neither a chart refresh nor the update
 * dialog call checkedAnHourAgo before building the activity, because both start-up checks are
 * decided when the activity is set up. MusicPlayHost.waitFor drains the main looper while polling
 * for background loads.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.download.DownloadFragment;
import app.download.FeedFragment;
import app.download.QueueFragment;
import app.playlist.db.PlaylistDatabase;

/** The music main screen: its tabs, its search box, its charts and the update check on start. */
@RunWith(RobolectricTestRunner.class)
public class MusicMainTest {

    /**
     * The application of the current run; preference and database calls made here touch the same
     * instance the activities use.
     */
    private Hiranyagarbha_MainApplication_PP app;

    @Before
    public void setUp() {
        // Building the host is what prepares permissions, the media provider, the download folder,
        // the database and the services; only its app is kept, and the host object itself is
        // dropped.
        app = new MusicPlayHost().app;
    }

    /** Only the bundled chart list, and no update check whose dialog could outlive the test. */
    private void checkedAnHourAgo() {
        // Stamps both times 3600000 ms, one hour, in the past. The first-start test leaves them at
        // 0 and gets four charts and a dialog; with this stamp, the chart test gets three charts
        // and no dialog. commit rather than apply writes synchronously, so the values are in place
        // before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("last_feed_list_update", System.currentTimeMillis() - 3600000)
                .putLong("last_update_check", System.currentTimeMillis() - 3600000).commit();
    }

    /**
     * Builds the row's view through the adapter and reads its title text; the row is shifted by
     * one, so chartTitle(list, 1) reads adapter position 2.
     */
    private static String chartTitle(ListView list, int row) {
        // row 0 is the search header
        return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void fourTabsAndTheSearchBoxOpenTheirScreens() throws Exception {
        checkedAnHourAgo();
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(4, bar.getTabCount());
        assertEquals("Charts", bar.getTabAt(0).getText());
        assertTrue(activity.getCurrentFragment() instanceof FeedFragment);
        // Waits until the activity holds the bound playback service, so the tab switches below run
        // against a fully started activity.
        MusicPlayHost.waitFor(() -> activity.playbackService != null);

        ((WindowDecorActionBar.TabImpl) bar.getTabAt(1)).select();
        // Tabs 1 and 3 put the downloads and queue fragments into the single fragment container;
        // the same fragment instances are kept, hence assertSame.
        assertSame(activity.getDownloadsFragment(), activity.getCurrentFragment());
        ((WindowDecorActionBar.TabImpl) bar.getTabAt(3)).select();
        assertSame(activity.getQueueFragment(), activity.getCurrentFragment());
        ((WindowDecorActionBar.TabImpl) bar.getTabAt(2)).select();
        // Only the library tab uses the pager: it becomes visible while the container turns
        // INVISIBLE, not GONE, and page index 4 is the Playlists page.
        assertEquals(View.VISIBLE, activity.pager.getVisibility());
        assertEquals(View.INVISIBLE, activity.fragmentContainer.getVisibility());
        assertEquals("Playlists", activity.pagerAdapter.getPageTitle(4));
        ((WindowDecorActionBar.TabImpl) bar.getTabAt(0)).select();
        // Going back to the Charts tab hides the pager again.
        assertEquals(View.INVISIBLE, activity.pager.getVisibility());

        // a notification's "tab" extra opens the queue
        Hiranyagarbha_MainActivity_PP reopened = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class,
                new Intent(app, Hiranyagarbha_MainActivity_PP.class).putExtra("tab", R.string.queue_tab)).setup().get();
        // The extra carries the queue tab's string resource id, and the queue tab is navigation
        // index 3.
        assertEquals(3, reopened.getSupportActionBar().getSelectedNavigationIndex());

        // Submitting (second argument true) starts the search activity with the typed text as the
        // searchTerm extra; this uses the first activity, not the reopened one.
        SearchView search = (SearchView) activity.searchMenuItem.getActionView();
        search.setQuery("aria blue", true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hiranyagarbha_SearchActivity_PP.class.getName(), next.getComponent().getClassName());
        assertEquals("aria blue", next.getStringExtra("searchTerm"));
    }

    @Test
    public void firstStartLoadsTheBundledChartsThenTheServedListAndOffersTheUpdate() throws Exception {
        // Without checkedAnHourAgo both timestamps read 0, so this start runs the chart refresh
        // and the update check.
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ListView charts = activity.chartsFragment.listView;
        // Four rows appear only once the refreshed list has replaced the bundled one, which gives
        // three, as the next test shows; chartTitle(charts, 2) reads the third chart.
        MusicPlayHost.waitFor(() -> charts.getAdapter().getCount() == 4);
        assertEquals("Indie Picks", chartTitle(charts, 2));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("last_feed_list_update", 0) > 0);

        // The dialog comes after a background check, so it is polled for rather than read straight
        // away; the check also stamps last_update_check.
        MusicPlayHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.1 is out", shadowOf(update).getTitle().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("last_update_check", 0) > 0);
    }

    @Test
    public void aChartIsReadFromItsFeedAndAnEntryIsSearched() throws Exception {
        checkedAnHourAgo();
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ListView charts = activity.chartsFragment.listView;
        // The stamps from checkedAnHourAgo keep the bundled list, so the count stays at three.
        MusicPlayHost.waitFor(() -> charts.getAdapter().getCount() == 3);
        assertEquals("New Releases", chartTitle(charts, 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Position 1 is the first chart after the header; its click starts the feed activity with
        // feed_id 1, titled Top Songs below.
        charts.performItemClick(null, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("feed_id", 0));
        // Robolectric only records started activities, so the recorded intent is launched by hand.
        Hiranyagarbha_FeedActivity_PP chart = Robolectric.buildActivity(Hiranyagarbha_FeedActivity_PP.class, open).setup().get();
        // The feed loads in the background; once its five rows are in, the loader view is GONE.
        MusicPlayHost.waitFor(() -> chart.listView.getAdapter().getCount() == 5);
        assertEquals("Top Songs", chart.getSupportActionBar().getTitle());
        assertEquals(View.GONE, chart.loader.getVisibility());
        chart.listView.performItemClick(null, 3, 0);
        Intent search = shadowOf(chart).getNextStartedActivity();
        // The expected term keeps the exact spacing the feed activity builds, including the
        // leading space, so any change to how the term is joined shows up here.
        assertEquals(" Aria Blue   Midnight Train", search.getStringExtra("searchTerm"));

        // the other chart is an Atom feed
        charts.performItemClick(null, 2, 0);
        // Adapter position 2 is the second chart; its intent is taken straight from the main
        // activity's recorded starts.
        Hiranyagarbha_FeedActivity_PP atom = Robolectric.buildActivity(Hiranyagarbha_FeedActivity_PP.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        MusicPlayHost.waitFor(() -> atom.listView.getAdapter().getCount() == 4);
        atom.listView.performItemClick(null, 0, 0);
        // The Atom entry's term starts without a leading space, unlike the first feed's row.
        assertEquals("Ocean Eyes   Lumen", shadowOf(atom).getNextStartedActivity().getStringExtra("searchTerm"));

        // a chart that is not stored opens empty
        Hiranyagarbha_FeedActivity_PP none = Robolectric.buildActivity(Hiranyagarbha_FeedActivity_PP.class,
                new Intent(app, Hiranyagarbha_FeedActivity_PP.class).putExtra("feed_id", 99)).setup().get();
        // feed_id 99 matches no stored chart: the adapter is empty, yet the list itself stays
        // VISIBLE.
        assertEquals(0, none.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, none.listView.getVisibility());
    }

    @Test
    public void selectAllPicksEachQueuedAndDownloadingSongOnce() throws Exception {
        checkedAnHourAgo();
        PlaylistDatabase db = app.getPlaylistDatabase();
        // Two songs in each playlist, built by the host's webSong, stored before the activity
        // exists.
        db.insertSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, Arrays.asList(MusicPlayHost.webSong("s01", "Alpha"), MusicPlayHost.webSong("s02", "Beta")));
        db.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, Arrays.asList(MusicPlayHost.webSong("x1", "One"), MusicPlayHost.webSong("x2", "Two")));
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ((WindowDecorActionBar.TabImpl) activity.queueTab).select();
        // Selecting the queue tab creates the fragment; its cursor loads in the background, so the
        // count is polled.
        QueueFragment queue = activity.queueFragment;
        MusicPlayHost.waitFor(() -> queue.cursor != null && queue.cursor.getCount() == 2);
        // Checking the first row first means select all must add only the second song; the title
        // reads 2 rather than 3, so no song is counted twice.
        queue.listView.getAdapter().getView(0, null, null).findViewById(R.id.checkbox_handle).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.select_all_queue));
        assertEquals("2 selected", app.getActionMode().getTitle().toString());

        ((WindowDecorActionBar.TabImpl) activity.downloadsTab).select();
        DownloadFragment downloads = activity.downloadsFragment;
        MusicPlayHost.waitFor(() -> downloads.cursor != null && downloads.cursor.getCount() == 2);
        // Downloads rows are preselected by a plain item click on position 0, and select all still
        // reaches only 2.
        downloads.listView.performItemClick(null, 0, 0);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.select_all_downloads));
        assertEquals("2 selected", app.getActionMode().getTitle().toString());
    }

    @Test
    public void storageGrantedAfterTheStartIsScanned() throws Exception {
        checkedAnHourAgo();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(storage);
        // without the permission the app opens its database where it can't reach the chosen download folder
        File songs = new File(app.getPlaylistDatabase().getDownloadDirectory().getParentFile(), "chosen");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("song_download_directory", songs.getPath()).commit();
        // Reopened so the new folder preference is read while storage is still denied.
        app.playlistDatabase = new PlaylistDatabase(app).open();
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        // On start the activity asks for storage with request code 10 and shows the storage dialog
        // while it waits.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(activity.storageDialog.isShowing());
        // a song the first scan could not see
        assertTrue(songs.mkdirs());
        File song = new File(songs, "Later.mp3");
        // The file is written only after launch, so only a scan made after the grant can report
        // it.
        Files.write(song.toPath(), new byte[1024]);

        shadowOf(app).grantPermissions(storage);
        // Robolectric does not deliver the system's answer, so the result goes in by hand with the
        // same code 10; granting in the shadow first makes later permission checks agree with it.
        activity.onRequestPermissionsResult(10, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // ShadowMediaScannerConnection keeps every path passed to scanFile, so the new file's path
        // there shows that the grant led to a scan of the chosen folder.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.getPath()));
        assertFalse(activity.storageDialog.isShowing());
    }
}
