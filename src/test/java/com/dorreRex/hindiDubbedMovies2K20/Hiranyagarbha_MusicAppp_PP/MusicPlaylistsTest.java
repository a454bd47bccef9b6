/*
 * Checks that once a playlist's action mode is finished, a long press on another playlist opens a
 * new mode titled with that playlist's name. setUp inserts two playlists into the host's media
 * provider through the platform playlists URI before any activity exists, so the playlists page
 * finds them when it loads.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.ContentValues;
import android.provider.MediaStore;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.view.ActionMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.download.PlaylistFragment;

/** The library's playlists page and the action mode that a long press on a playlist opens. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaylistsTest {

    private MusicPlayHost host;

    @Before
    public void setUp() {
        host = new MusicPlayHost();
        // Only the name column is given for each row.
        for (String name : new String[] {"Chill", "Road Trip"}) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            host.app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void aClosedModeGivesWayToANewOneOnTheNextLongPress() throws Exception {
        Hiranyagarbha_MainActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ((WindowDecorActionBar.TabImpl) activity.libraryTab).select();
        // Page index 4 is the Playlists page, as the main test's page title check shows.
        activity.pager.setCurrentItem(4);
        PlaylistFragment playlists = activity.pagerAdapter.playlistsFragment;
        // The adapter is created after the page loads, hence the null check; it reports three rows
        // for the two playlists inserted.
        MusicPlayHost.waitFor(() -> playlists.listView.getAdapter() != null && playlists.listView.getAdapter().getCount() == 3);

        // The listener is called directly with a null view, so the handler works from the position
        // alone; position 0 is Chill.
        playlists.listView.getOnItemLongClickListener().onItemLongClick(playlists.listView, null, 0, 0);
        ActionMode closed = host.app.getActionMode();
        assertEquals("Chill", closed.getTitle().toString());
        // the user closes the mode
        closed.finish();

        playlists.listView.getOnItemLongClickListener().onItemLongClick(playlists.listView, null, 1, 0);
        // The finished mode is not reused: the application holds a new mode for Road Trip.
        assertNotSame(closed, host.app.getActionMode());
        assertEquals("Road Trip", host.app.getActionMode().getTitle().toString());
    }
}
