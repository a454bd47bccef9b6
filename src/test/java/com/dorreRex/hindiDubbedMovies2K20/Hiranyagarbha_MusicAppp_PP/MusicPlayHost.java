/*
 * Builds, in its constructor, the environment every music test starts from, and gives tests the
 * parts the system would otherwise play. The order matters: storage permission and the
 * download-folder preference are set before the playlist database opens, and the services are
 * created after that. Each service is created through a Robolectric controller and registered as
 * the answer to bindService, so the app's binds reach these instances; the app's start and stop
 * requests are only recorded, and the deliver methods replay them onto the controllers. Static
 * helpers build songs, read cursor titles, drag list rows and poll conditions on the main looper.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.playlist.db.AppEntry;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SearchSource;
import stubsites.StubServers;

/**
 * What the device gives the music player: storage, a media library, a download folder, the
 * system's part in starting, binding and stopping the two services, and time to wait.
 */
final class MusicPlayHost {

    /** The platform's own media scanner, which indexes files through the media provider. */
    @Implements(MediaScannerConnection.class)
    public static class RealScanner {
    }

    /**
     * The runtime's application, shared with every activity the tests build.
     */
    final Hiranyagarbha_MainApplication_PP app;
    /**
     * The content provider registered under the media authority, so the app's media queries reach
     * it.
     */
    final FakeMediaStore media;
    /**
     * The download folder on external storage, stored in preferences before the database opens.
     */
    final File songs;
    /** The two services, running from the start; a bind connects to them at once. */
    ServiceController<Hiranyagarbha_MusicPlaybackService_PP> player;
    /**
     * Not final: deliverDownloadsStop swaps in a new controller.
     */
    ServiceController<Hiranyagarbha_SongDownloadService_PP> downloads;

    MusicPlayHost() {
        // Started first, before the app or any service is touched.
        StubServers.start();
        app = (Hiranyagarbha_MainApplication_PP) RuntimeEnvironment.getApplication();
        // Granted up front so the database opens with storage access; a test that denies them must
        // reopen the database itself, as the storage test does.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // every song lasts three seconds and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Tests insert into this provider through the platform media URIs, as the playlists test
        // does.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // the user's download folder; the database reads it when the app opens it
        songs = new File(Environment.getExternalStorageDirectory(), "tinytunes/songs");
        songs.mkdirs();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("song_download_directory", songs.getPath()).commit();
        // Replaces the application's database so it uses the folder stored just above.
        app.playlistDatabase = new PlaylistDatabase(app).open();
        // Created after the database is in place; player and downloads are what the deliver
        // methods drive.
        player = running(Hiranyagarbha_MusicPlaybackService_PP.class);
        downloads = running(Hiranyagarbha_SongDownloadService_PP.class);
    }

    /**
     * Creates the service and registers its onBind result for an intent naming that class, so a
     * bind from the app connects to this instance at once instead of creating another.
     */
    private <T extends Service> ServiceController<T> running(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                new ComponentName(app, type), controller.get().onBind(null));
        return controller;
    }

    /** Hands the download service the start request the app made, as the system does. */
    void deliverDownloadsStart() {
        boolean asked = false;
        // Drains every recorded start, not just the first; starts of other services are dropped,
        // and the check passes if any one was for the download service.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            asked |= i.getComponent().getClassName().equals(Hiranyagarbha_SongDownloadService_PP.class.getName());
        }
        assertTrue("no start requested", asked);
        // Delivers a fresh intent with flags 0 and start id 1, not the recorded one, so extras on
        // the app's intent are not passed on.
        downloads.get().onStartCommand(new Intent(app, Hiranyagarbha_SongDownloadService_PP.class), 0, 1);
    }

    /** Destroys the download service the app stopped; a new one answers the next bind. */
    void deliverDownloadsStop() {
        // Consumes only the next recorded stop and fails if it named another service.
        assertEquals(Hiranyagarbha_SongDownloadService_PP.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        downloads.destroy();
        // Re-registering replaces the bind answer, so the next bind connects to the fresh
        // instance.
        downloads = running(Hiranyagarbha_SongDownloadService_PP.class);
    }

    /** A song as a search source lists it, for the FMA site's song file of that id. */
    static AppEntry webSong(String id, String title) {
        // The artist is always Aria Blue and the source SearchSource.FMA; the id becomes the file
        // name, so "s01" gives a URI ending in s01.mp3.
        AppEntry song = new AppEntry();
        song.title = title;
        song.displayTitle = title;
        song.artist = "Aria Blue";
        song.source = SearchSource.FMA;
        song.songUri = "http://freemusicarchive.org/file/" + id + ".mp3";
        return song;
    }

    /** The "title" column of every row, closing the cursor. */
    static List<String> titles(Cursor c) {
        List<String> titles = new ArrayList<>();
        // Starting at position -1 makes the first moveToNext land on row 0, wherever the cursor
        // was; an empty cursor gives an empty list.
        for (c.moveToPosition(-1); c.moveToNext(); ) {
            titles.add(c.getString(c.getColumnIndex("title")));
        }
        // Closed here, so callers must not use the cursor afterwards.
        c.close();
        return titles;
    }

    /** Drags a row by its left edge, the list's grip, onto another row. */
    static void drag(ListView list, int from, int to) {
        // Every row is assumed as tall as the first child. from and to are child indexes, which
        // match list positions only while the list is scrolled to the top; x is 5 px so the touch
        // lands on the grip. The down, move and up events are 50 ms apart in event time, with a
        // single move from the middle of row from to the middle of row to.
        float half = list.getChildAt(0).getHeight() / 2f;
        float y = list.getChildAt(from).getTop() + half;
        float end = list.getChildAt(to).getTop() + half;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, end, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, end, 0));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds, so
        // background work has time to finish and the callbacks it posts to the main thread run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle and check after the loop, so a condition met on the last round is still
        // seen; otherwise it fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
