/*
 * Opens the movie detail screen with an alias and a title extra, against the servers from
 * FgTests.start, and checks what loads and what each button does. The favourite toggle adds and
 * removes a favourites row. Play starts the video player with a remote stream URL. Download queues
 * one DownloadManager request and records a row for it. A second case opens an alias the server
 * does not know.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.media.app.main.data.db.MovieContract;
import movies.app.core.base.data.local.DownloadContract;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_DetailNewsActivity_FGTest {

    @Before
    public void servers() {
        FgTests.start();
    }

    /**
     * Runs the activity through create, start and resume; the title extra is always Rain Song,
     * whatever alias is passed.
     */
    static Amritamshudbhava_DetailNewsActivity_FG open(String alias) {
        Intent intent = new Intent().putExtra("alias", alias).putExtra("title", "Rain Song");
        return Robolectric.buildActivity(Amritamshudbhava_DetailNewsActivity_FG.class, intent).setup().get();
    }

    /**
     * Counts the favourites rows; each click on the favourite button moves this count between 0
     * and 1.
     */
    static int favourites(Context context) {
        try (Cursor cursor = context.getContentResolver().query(MovieContract.FavouritesMovies.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Job 4: the detail loads; favourite add and remove; play and download. */
    @Test
    public void detailFavouritePlayAndDownload() throws Exception {
        Amritamshudbhava_DetailNewsActivity_FG detail = open("rain-song");
        // Loading happens in the background, so the test waits for the play button to be enabled
        // before it reads the fields the load fills.
        waitUntil(() -> detail.playButton.isEnabled());
        assertEquals("Rain Song", detail.titleView.getText().toString());
        assertTrue(detail.descriptionView.getText().toString().startsWith("Rain Song is a romance story"));

        detail.favoriteButton.performClick();
        // The selected state follows the stored row: selected with one favourites row, unselected
        // with none.
        assertTrue(detail.favoriteButton.isSelected());
        assertEquals(1, favourites(detail));
        detail.favoriteButton.performClick();
        assertFalse(detail.favoriteButton.isSelected());
        assertEquals(0, favourites(detail));

        detail.playButton.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Amritamshudbhava_VideoPlayerActivity_FG.class.getName(), play.getComponent().getClassName());
        // Both extras are strings, so the local flag is compared as the text "false", not as a
        // boolean.
        assertEquals("http://fgmedia.example/video/rain-song.mp4", play.getStringExtra("streaming"));
        assertEquals("false", play.getStringExtra("local"));

        // One click queues exactly one request and writes one row that holds the title as name and
        // the request id as id_download.
        detail.downloadButton.performClick();
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        try (Cursor row = detail.getContentResolver().query(DownloadContract.DownloadEntry.CONTENT_URI, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Rain Song", row.getString(row.getColumnIndex("name")));
            assertEquals("http://fgmedia.example/video/rain-song.mp4",
                    shadowOf(shadowOf(manager).getRequest(Long.parseLong(row.getString(row.getColumnIndex("id_download")))))
                            .getUri().toString());
            // file_path stays null until the download-complete broadcast fills it in.
            assertNull(row.getString(row.getColumnIndex("file_path")));
        }
    }

    /** A movie the server does not know says so, and nothing can be played. */
    @Test
    public void anUnknownMovieIsNotFound() throws Exception {
        Amritamshudbhava_DetailNewsActivity_FG detail = open("no-such-movie");
        // Waits on the error text rather than the play button, because the test expects the button
        // to stay disabled for this alias.
        waitUntil(() -> detail.emptyView.getText().toString().equals("This movie was not found."));
        assertEquals(View.VISIBLE, detail.emptyView.getVisibility());
        assertFalse(detail.playButton.isEnabled());
    }
}
