/*
 * Before each test, fills the host's media provider with three songs and a "Road Trip" playlist,
 * then drives the library screens: the main activity's tabs and the song activity that opens a
 * media uri. Results are checked in three places: the provider's playlists, the app's
 * DOWNLOADS_PLAYLIST_ID playlist and the list rows built from each adapter. Lists load off the
 * main thread, so each check first waits for the expected row count. Selections are made by
 * tapping rows, and their action items are fired through each screen's actionModeCallback with a
 * RoboMenuItem.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.WindowDecorActionBar;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.download.PlaylistFragment;
import app.playlist.db.PlaybackState;
import app.playlist.db.PlaylistDatabase;

/** The library: songs, artists, albums and playlists of the media library, and what is done with them. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private MusicPlayHost host;
    private File blueSky;
    /**
     * The id the provider gave the "Road Trip" playlist; the members helper and the playlist uri
     * use it.
     */
    private long roadTrip;

    @Before
    public void setUp() throws Exception {
        host = new MusicPlayHost();
        // The audio table starts empty, so the songs get _id 1, 2 and 3 in this order. That makes
        // members 3 and 2 "Green Field" then "Red Sun". "Blue Sky" and "Red Sun" share artist 1
        // and album 1; "Green Field" is alone under id 2.
        blueSky = song("Blue Sky", "Aria Blue", 1, "Midnight Tales", 1, 185000);
        song("Red Sun", "Aria Blue", 1, "Midnight Tales", 1, 200000);
        song("Green Field", "Nova Lane", 2, "Sunlit", 2, 150000);
        ContentValues name = new ContentValues();
        name.put("name", "Road Trip");
        roadTrip = ContentUris.parseId(host.app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name));
        // The long id is cast to int because addMembers takes ints.
        host.app.getPlaylistDatabase().addMembers((int) roadTrip, Arrays.asList(3, 2));
    }

    private File song(String title, String artist, long artistId, String album, long albumId, long ms) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), title + ".mp3");
        // A real 1024-byte file is written so deleting a song can be checked on disk. scanned is
        // called directly with full metadata, unlike scan_file's fixed artist and album.
        Files.write(file.toPath(), new byte[1024]);
        host.media.scanned(file.getPath(), title, artist, artistId, album, albumId, ms);
        return file;
    }

    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each position gets a freshly built row, so text is read without the list being laid
            // out.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void waitForRows(ListView list, int count) throws InterruptedException {
        // The adapter is null until the screen sets it, so the null check keeps the poll from
        // throwing.
        MusicPlayHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private static void tap(ListView list, int row) {
        // Unlike the performItemClick(null, ...) calls elsewhere, this passes a built row, for
        // click handlers that read the clicked view.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
    }

    private List<String> queue() {
        return MusicPlayHost.titles(host.app.getPlaylistDatabase().getSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID));
    }

    private List<String> members(long playlist) {
        // Ordered by play_order, read through the provider's member uri, which returns song titles
        // from member_songs.
        return MusicPlayHost.titles(host.app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist),
                null, null, null, "play_order"));
    }

    private Hiranyagarbha_MainActivity_PP library() {
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ((WindowDecorActionBar.TabImpl) activity.libraryTab).select();
        return activity;
    }

    /** The song screen of a library uri, opened as the library opens it; waits for its rows. */
    private Hiranyagarbha_LibrarySongView_PP songs(Intent intent, int count) throws InterruptedException {
        Hiranyagarbha_LibrarySongView_PP view = Robolectric.buildActivity(Hiranyagarbha_LibrarySongActivity_PP.class, intent).setup().get().songView;
        waitForRows(view.listView, count);
        return view;
    }

    private Hiranyagarbha_LibrarySongView_PP songs(Uri uri, int count) throws InterruptedException {
        // Only mediaUri is set, with no mediaTitle, unlike the intents the library itself starts.
        return songs(new Intent(host.app, Hiranyagarbha_LibrarySongActivity_PP.class).putExtra("mediaUri", uri.toString()), count);
    }

    private void act(Hiranyagarbha_LibrarySongView_PP view, int item) {
        view.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(item));
    }

    @Test
    public void libraryListsSongsArtistsAlbumsAndPlaylistsAndOpensTheirSongs() throws Exception {
        Hiranyagarbha_MainActivity_PP activity = library();
        Hiranyagarbha_MainActivity_PP.LibraryPagerAdapter pages = activity.pagerAdapter;
        waitForRows(pages.songsFragment.listView, 3);
        assertEquals(Arrays.asList("Blue Sky", "Green Field", "Red Sun"), rows(pages.songsFragment.listView, R.id.song));
        // 185000 ms is 185 seconds, which is shown as 3 minutes and 5 seconds.
        assertEquals("3:05", rows(pages.songsFragment.listView, R.id.song_duration).get(0));
        activity.pager.setCurrentItem(2);
        waitForRows(pages.artistsFragment.listView, 2);
        // Each artist has one album, so "(2)" and "(1)" are track counts: two for Aria Blue and
        // one for Nova Lane.
        assertEquals(Arrays.asList("(2)", "(1)"), rows(pages.artistsFragment.listView, R.id.count));

        activity.pager.setCurrentItem(3);
        waitForRows(pages.albumsFragment.listView, 2);
        assertEquals(Arrays.asList("Midnight Tales", "Sunlit"), rows(pages.albumsFragment.listView, R.id.title));
        pages.albumsFragment.listView.performItemClick(null, 0, 0);
        // The album's intent is reused to open its songs, so the song screen is tested as the
        // library opens it, and it shows only that album's two songs.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Midnight Tales", album.getStringExtra("mediaTitle"));
        assertEquals(Arrays.asList("Blue Sky", "Red Sun"), rows(songs(album, 2).listView, R.id.song));

        activity.pager.setCurrentItem(4);
        waitForRows(pages.playlistsFragment.listView, 2);
        assertEquals(Arrays.asList("Road Trip", "TinyTunes Downloads"), rows(pages.playlistsFragment.listView, R.id.title));
        pages.playlistsFragment.listView.performItemClick(null, 0, 0);
        Intent playlist = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Members appear in play_order, ids 3 then 2, not sorted by title.
        assertEquals(Arrays.asList("Green Field", "Red Sun"), rows(songs(playlist, 2).listView, R.id.song));
    }

    @Test
    public void selectedSongsArePlayedQueuedAndDeleted() throws Exception {
        Hiranyagarbha_LibrarySongView_PP view = songs(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3);
        tap(view.listView, 0);
        tap(view.listView, 2);
        // Rows follow title order, so rows 0 and 2 are "Blue Sky" and "Red Sun".
        assertEquals("2 selected", host.app.getActionMode().getTitle().toString());
        act(view, R.id.add_to_queue);
        assertEquals(Arrays.asList("Blue Sky", "Red Sun"), queue());
        // Adding to the queue clears the selection, so the next tap starts a fresh one.
        assertTrue(view.selected.isEmpty());

        Activity screen = view.getActivity();
        // a song picked first is not picked twice
        tap(view.listView, 1);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.select_all_library_songs));
        // Row 1, already tapped, is counted once by select all, giving 3 and not 4.
        assertEquals("3 selected", host.app.getActionMode().getTitle().toString());
        act(view, R.id.song_menu_play);
        // The two songs queued earlier stay and all three are added after them: 2 + 3 = 5.
        assertEquals(5, queue().size());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("play", shadowOf(screen).getResultIntent().getStringExtra("action"));
        // The first song of the played selection becomes the current song, and the screen returns
        // RESULT_OK with action "play" to its caller.
        assertEquals("Blue Sky", host.app.getCurrentSong().title);

        Hiranyagarbha_LibrarySongView_PP again = songs(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3);
        tap(again.listView, 0);
        act(again, R.id.delete_library_song);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete songs", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmation, the list drops to 2 rows and the song's file is removed from
        // disk.
        waitForRows(again.listView, 2);
        assertFalse(blueSky.exists());
    }

    @Test
    public void songsJoinNewAndExistingPlaylistsAndLeaveThem() throws Exception {
        Hiranyagarbha_LibrarySongView_PP view = songs(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3);
        tap(view.listView, 0);
        act(view, R.id.add_to_new);
        AlertDialog create = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The create button stays disabled until a name is typed.
        assertFalse(create.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) shadowOf(create).getView()).setText("Mix");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the main-thread work that follows the dialog, so the new playlist exists
        // before it is queried.
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = host.app.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, "name = 'Mix'", null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(Arrays.asList("Blue Sky"), members(c.getLong(c.getColumnIndex("_id"))));
        }

        tap(view.listView, 0);
        act(view, R.id.add_to_existing);
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // sorted by name: Mix, Road Trip
        shadowOf(choose).clickOnItem(1);
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Road Trip" had 2 members, so 3 means the one selected song was added.
        assertEquals(3, members(roadTrip).size());
        assertTrue(members(roadTrip).contains("Blue Sky"));

        Hiranyagarbha_LibrarySongView_PP trip = songs(new Intent(host.app, Hiranyagarbha_LibrarySongActivity_PP.class).putExtra("mediaTitle", "Road Trip")
                .putExtra("mediaUri", MediaStore.Audio.Playlists.Members.getContentUri("external", roadTrip).toString()), 3);
        // The row is found by its title, so the test does not depend on the order of the rows.
        tap(trip.listView, rows(trip.listView, R.id.song).indexOf("Red Sun"));
        act(trip, R.id.remove_library_song);
        assertEquals("1 songs removed from the playlist", ShadowToast.getTextOfLatestToast());
        assertFalse(members(roadTrip).contains("Red Sun"));
        // Only "Red Sun" leaves; the toast reports the count removed.
        assertEquals(2, members(roadTrip).size());
    }

    @Test
    public void aPlaylistIsPlayedInPlaceOfTheQueueAndDeleted() throws Exception {
        // The queue starts with a different song, so the assertion below proves playing a playlist
        // replaces the queue instead of adding to it.
        host.app.getPlaylistDatabase().insertSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, Arrays.asList(MusicPlayHost.webSong("s01", "Love Story")));
        Hiranyagarbha_MainActivity_PP activity = library();
        activity.pager.setCurrentItem(4);
        PlaylistFragment playlists = activity.pagerAdapter.playlistsFragment;
        waitForRows(playlists.listView, 2);
        // A long click on row 0 starts action mode with the playlist's name as its title.
        playlists.listView.getOnItemLongClickListener().onItemLongClick(playlists.listView, null, 0, 0);
        assertEquals("Road Trip", host.app.getActionMode().getTitle().toString());
        playlists.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.playlist_menu_play));
        assertEquals(Arrays.asList("Green Field", "Red Sun"), queue());
        MusicPlayHost.waitFor(() -> host.player.get().getState() == PlaybackState.PLAYING);
        assertEquals("Green Field", host.app.getCurrentSong().title);
        // Playing also switches the action bar to navigation index 3.
        assertEquals(3, activity.getSupportActionBar().getSelectedNavigationIndex());

        ((WindowDecorActionBar.TabImpl) activity.libraryTab).select();
        playlists.listView.getOnItemLongClickListener().onItemLongClick(playlists.listView, null, 0, 0);
        playlists.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.delete_playlist));
        // Deleting "Road Trip" leaves one row in the list.
        waitForRows(playlists.listView, 1);
        assertEquals(Arrays.asList("TinyTunes Downloads"), rows(playlists.listView, R.id.title));
    }
}
