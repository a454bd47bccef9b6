/*
 * Checks the downloads list screen against three rows added before each test: two finished
 * downloads backed by real empty files in the app's files directory, and one pending row with no
 * file_path. The test plays a row, then uses each row's long-press menu to remove entries, once
 * keeping the file and once deleting it. It then watches the list empty and fill again when a new
 * row is inserted. isTv is set to false so the phone layout is used.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.row;
import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import movies.app.core.base.data.local.DownloadContract;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_DownloadActivity_FGTest {

    File first, second;

    @Before
    public void rows() throws Exception {
        FgTests.start();
        Amritamshudbhava_HomeActivity_FG.isTv = false;
        Context context = RuntimeEnvironment.getApplication();
        first = new File(context.getFilesDir(), "first.mp4");
        second = new File(context.getFilesDir(), "second.mp4");
        // createNewFile returns false if a file already exists, so the assertion fails unless both
        // files are newly made.
        assertTrue(first.createNewFile() && second.createNewFile());
        add(context, "1", "First Movie", first.getPath());
        add(context, "2", "Second Movie", second.getPath());
        add(context, "3", "Pending Movie", null);
    }

    /**
     * Inserts one download row; alias is the name lowercased with spaces turned into hyphens, so
     * First Movie gives first-movie, and cover is left empty.
     */
    static void add(Context context, String id, String name, String path) {
        ContentValues values = new ContentValues();
        values.put("id_download", id);
        values.put("name", name);
        values.put("file_path", path);
        values.put("alias", name.toLowerCase().replace(' ', '-'));
        values.put("cover", "");
        context.getContentResolver().insert(DownloadContract.DownloadEntry.CONTENT_URI, values);
    }

    static int count(Context context) {
        try (Cursor cursor = context.getContentResolver().query(DownloadContract.DownloadEntry.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The long-press menu of one row, and its item with the given id (null when the menu lacks it). */
    static MenuItem menuItem(Amritamshudbhava_DownloadActivity_FG downloads, int position, int id) {
        // Builds the context menu the list creates for that row, so the test sees exactly the
        // items that row offers; findItem returns null when an id is not among them.
        ContextMenuBuilder menu = new ContextMenuBuilder(downloads);
        row(downloads.downloadList, position).createContextMenu(menu);
        return menu.findItem(id);
    }

    /** Job 6: the list shows the rows (newest first); a row plays; the menu deletes rows and files. */
    @Test
    public void downloadsPlayAndDelete() throws Exception {
        Amritamshudbhava_DownloadActivity_FG downloads = Robolectric.buildActivity(Amritamshudbhava_DownloadActivity_FG.class).setup().get();
        // The list may not exist or be filled right after setup, so the test polls until all three
        // rows are shown.
        waitUntil(() -> downloads.downloadList != null && downloads.downloadList.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, downloads.emptyView.getVisibility());

        // newest first: pending, second, first
        row(downloads.downloadList, 1).performClick();
        // Position 1 is Second Movie, so its file path is passed as the stream, with local set to
        // the text "true".
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Amritamshudbhava_VideoPlayerActivity_FG.class.getName(), play.getComponent().getClassName());
        assertEquals(second.getPath(), play.getStringExtra("streaming"));
        assertEquals("true", play.getStringExtra("local"));
        assertEquals("Second Movie", play.getStringExtra("movie_name"));

        // 1002 removes the row and keeps the file
        downloads.onContextItemSelected(menuItem(downloads, 1, 1002));
        // Three rows minus the one removed gives 2, while second.mp4 is still on disk.
        assertEquals(2, count(downloads));
        assertTrue(second.exists());

        // 1003 removes the row and its file
        waitUntil(() -> downloads.downloadList.getAdapter().getItemCount() == 2);
        // After that removal the list reads pending then first, so position 1 is now First Movie.
        downloads.onContextItemSelected(menuItem(downloads, 1, 1003));
        assertEquals(1, count(downloads));
        assertFalse(first.exists());

        // a pending download has no file: no "remove from the list", and 1003 removes its row
        waitUntil(() -> downloads.downloadList.getAdapter().getItemCount() == 1);
        // Only the pending row is left, so it is now at position 0.
        assertNull(menuItem(downloads, 0, 1002));
        downloads.onContextItemSelected(menuItem(downloads, 0, 1003));
        assertEquals(0, count(downloads));
        // The empty state appears only after the list has noticed the delete, so it is polled as
        // well.
        waitUntil(() -> downloads.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("NO DATA", downloads.emptyView.getText().toString());

        // a download started later shows the list again
        add(downloads, "4", "Fourth Movie", null);
        waitUntil(() -> downloads.downloadList.getVisibility() == View.VISIBLE && downloads.downloadList.getAdapter().getItemCount() == 1);
    }
}
