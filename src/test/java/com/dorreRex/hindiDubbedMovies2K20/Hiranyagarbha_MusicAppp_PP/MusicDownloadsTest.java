/*
 * Drives the main activity's downloads screen and checks the results in the queue playlist, the
 * download folder, the download service's shadow and the list rows. Each test queues songs in the
 * playlist database, opens the screen, then polls with MusicPlayHost.waitFor, because downloads
 * run off the main thread. The tests cover two songs fetched in turn and then scanned, a streamed
 * file with no length, a failed download and its retry, dragging and deleting rows, stopping and
 * starting from the menu, and a menu rescan that adds files to the library.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.WindowDecorActionBar;

import com.dorreRex.hindiDubbedMovies2K20.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.download.DownloadFragment;
import app.playlist.db.AppEntry;
import app.playlist.db.PlaylistDatabase;

/** The download list: songs fetched one after another into the download folder, and rescanned into the library. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicPlayHost.RealScanner.class)
public class MusicDownloadsTest {

    /**
     * Created again before every test, along with db, so no rows or files carry over between
     * tests.
     */
    private MusicPlayHost host;
    private PlaylistDatabase db;

    @Before
    public void setUp() {
        host = new MusicPlayHost();
        db = host.app.getPlaylistDatabase();
    }

    /**
     * The titles still waiting in the queue playlist; this becomes empty once every song has left
     * it.
     */
    private List<String> listed() {
        return MusicPlayHost.titles(db.getSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID));
    }

    private DownloadFragment openDownloads() {
        // Selecting the tab and then idling the main looper runs the posted work that attaches the
        // fragment, so downloadsFragment is set before it is returned.
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ((WindowDecorActionBar.TabImpl) activity.downloadsTab).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.downloadsFragment;
    }

    private static TextView row(DownloadFragment fragment, int position, int id) {
        // A null convertView makes the adapter build a fresh row, so the text can be read without
        // any layout pass.
        View row = fragment.listView.getAdapter().getView(position, null, fragment.listView);
        return (TextView) row.findViewById(id);
    }

    @Test
    public void queuedSongsDownloadOneAfterAnotherIntoTheFolderAndJoinTheLibrary() throws Exception {
        // Both songs are queued before the activity exists, so the download screen finds them when
        // it opens.
        db.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, Arrays.asList(
                MusicPlayHost.webSong("s01", "Love Story"), MusicPlayHost.webSong("s02", "Love: Me Again?")));
        // as the search screen does once it has queued them
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        // The start is delivered separately through the host after the screen opens.
        activity.openDownloads();
        host.deliverDownloadsStart();
        DownloadFragment fragment = activity.downloadsFragment;
        MusicPlayHost.waitFor(() -> listed().isEmpty());

        // Each song has its own size, 4096 or 6144 bytes, so each length shows which download
        // filled which file. "Love: Me Again?" is saved as "Love Me Again.mp3", so the colon and
        // question mark are dropped from the file name. A count of 2 means nothing else was
        // written to the folder.
        assertEquals(4096, new File(host.songs, "Love Story.mp3").length());
        assertEquals(6144, new File(host.songs, "Love Me Again.mp3").length());
        assertEquals(2, host.songs.list().length);
        Notification shown = shadowOf(fragment.downloadService).getLastForegroundNotification();
        assertEquals("Downloading songs", shown.extras.getString(Notification.EXTRA_TITLE));
        // The last foreground notification names the second song at progress 100, so the final
        // update came after both songs had finished.
        assertEquals("Love: Me Again?", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertTrue(shadowOf(fragment.downloadService).isStoppedBySelf());
        // Once the queue is empty the list shows its empty view.
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        // the media scanner indexed both, so they are the library's downloads
        MusicPlayHost.waitFor(() -> db.getUnindexedFiles().isEmpty());
    }

    @Test
    public void aSongOnAnotherPortWithAKeyAndNoLengthDownloads() throws Exception {
        // a server on its own port that streams the file of a key without a Content-Length
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The key is compared in its raw, still-encoded form, so only a request that keeps it
            // exactly as written is served; any other request gets a 404 and a single byte.
            boolean known = "d=czAx%2B%2Fw%3D%3D".equals(exchange.getRequestURI().getRawQuery());
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
            // A response length of 0 makes the server send the body chunked, with no
            // Content-Length header.
            exchange.sendResponseHeaders(known ? 200 : 404, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[known ? 4096 : 1]);
            }
        });
        server.start();
        try {
            AppEntry song = MusicPlayHost.webSong("s01", "Streamed");
            // The path /download falls under the "/" context, and localhost reaches the server
            // bound to 127.0.0.1.
            song.songUri = "http://localhost:" + server.getAddress().getPort() + "/download?d=czAx%2B%2Fw%3D%3D";
            db.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, Arrays.asList(song));
            Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
            activity.openDownloads();
            host.deliverDownloadsStart();
            MusicPlayHost.waitFor(() -> listed().isEmpty());
            assertEquals(4096, new File(host.songs, "Streamed.mp3").length());
            Notification shown = shadowOf(activity.downloadsFragment.downloadService).getLastForegroundNotification();
            // With no length known, progress is not a real fraction, so the test only requires
            // that it never goes past 100.
            assertTrue(shown.extras.getInt(Notification.EXTRA_PROGRESS) <= 100);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadShowsItsErrorAndIsRetried() throws Exception {
        // "later" is not created yet, so the folder set in the preferences does not exist when the
        // download runs.
        File missing = new File(host.songs, "later");
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("song_download_directory", missing.getPath()).commit();
        db.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, Arrays.asList(MusicPlayHost.webSong("s01", "Love Story")));
        DownloadFragment fragment = openDownloads();
        // The wait needs both no current task and the error text, so the failure has fully settled
        // before the colour is checked.
        MusicPlayHost.waitFor(() -> fragment.downloadService.currentTask == null && "The file could not be created in the download folder."
                .equals(row(fragment, 0, R.id.progress_message).getText().toString()));
        assertEquals(Color.RED, row(fragment, 0, R.id.progress_message).getCurrentTextColor());

        // Once the folder exists the same song can succeed. Clicking row 0 selects it, and the
        // retry item acts on that selection.
        missing.mkdirs();
        fragment.listView.performItemClick(null, 0, 0);
        fragment.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.option_retry_downloads));
        host.deliverDownloadsStart();
        MusicPlayHost.waitFor(() -> listed().isEmpty());
        assertEquals(4096, new File(missing, "Love Story.mp3").length());
    }

    @Test
    public void rowsAreDraggedToANewPlaceAndDeleted() throws Exception {
        db.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, Arrays.asList(MusicPlayHost.webSong("x1", "One"),
                MusicPlayHost.webSong("x2", "Two"), MusicPlayHost.webSong("x3", "Three")));
        DownloadFragment fragment = openDownloads();
        // none of them is served
        MusicPlayHost.waitFor(() -> fragment.downloadService.findNextTaskId() == null);
        // Row 2 shows the error for an unserved song even though downloads ran in queue order.
        assertEquals("File is not available", row(fragment, 2, R.id.progress_message).getText().toString());

        // Moving row 0 to position 2 puts "One" last in the database itself, since listed reads
        // the playlist and not the view.
        MusicPlayHost.drag(fragment.listView, 0, 2);
        assertEquals(Arrays.asList("Two", "Three", "One"), listed());

        // Position 1 is now "Three", so deleting leaves "Two" and "One". The title "2 - One" shows
        // the row number counted from 1.
        fragment.listView.performItemClick(null, 1, 0);
        assertEquals("1 selected", host.app.getActionMode().getTitle().toString());
        fragment.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.delete));
        assertEquals(Arrays.asList("Two", "One"), listed());
        assertEquals("2 - One", row(fragment, 1, R.id.song_title).getText().toString());
    }

    @Test
    public void downloadsStopAndStartFromTheMenu() throws Exception {
        DownloadFragment fragment = openDownloads();
        Hiranyagarbha_MainActivity_PP activity = (Hiranyagarbha_MainActivity_PP) fragment.activity;
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.stop_downloads));
        // After the menu stop, the fragment is no longer bound to the service.
        assertFalse(fragment.bound);
        host.deliverDownloadsStop();

        db.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, Arrays.asList(MusicPlayHost.webSong("s02", "Love Me Again")));
        // The sleep and the idle give any running download work time to take the new song; it must
        // still be queued afterwards.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, listed().size());

        // Starting again from the menu picks up the same song and fetches it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.start_downloads));
        MusicPlayHost.waitFor(() -> listed().isEmpty());
        assertEquals(6144, new File(host.songs, "Love Me Again.mp3").length());
    }

    @Test
    public void rescanFromTheMenuAddsDownloadedFilesToTheLibrary() throws Exception {
        // Turning off scan_media_on_load before the activity is built keeps startup from indexing
        // the folder, so the file written next stays unindexed until the menu rescan.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("scan_media_on_load", false).commit();
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        File old = new File(host.songs, "Old Song.mp3");
        java.nio.file.Files.write(old.toPath(), new byte[2048]);
        // This precondition proves the rescan, not an earlier step, is what indexes the file.
        assertTrue(db.getUnindexedFiles().contains(old.getPath()));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rescan_downloads));
        assertEquals("Scanning the downloaded songs…", ShadowToast.getTextOfLatestToast());
        MusicPlayHost.waitFor(() -> db.getUnindexedFiles().isEmpty());

        ((WindowDecorActionBar.TabImpl) activity.libraryTab).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The library tab's downloads page is filled after the tab is selected, so the wait needs
        // its list view to exist and to hold exactly the one rescanned file.
        MusicPlayHost.waitFor(() -> activity.pagerAdapter.downloadsView.listView != null
                && activity.pagerAdapter.downloadsView.listView.getAdapter().getCount() == 1);
        View song = activity.pagerAdapter.downloadsView.listView.getAdapter().getView(0, null, null);
        assertEquals("Old Song", ((TextView) song.findViewById(R.id.song)).getText().toString());
    }
}
