/*
 * Runs the app's content provider through the application's ContentResolver under Robolectric. It
 * covers inserts, bulk inserts, queries, updates and deletes on both table and single-row URIs,
 * the change notice sent to observers, and the MIME type reported for each path. A single-row URI
 * is a table's CONTENT_URI with a key appended, and each table matches that key against its own
 * column.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_FetchData_FG.Amritamshudbhava_Database_FG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.media.app.main.data.db.MovieContract;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_MovieProvider_FGTest {

    /**
     * One resolver is shared by the helpers; Robolectric gives each test a new application, so
     * rows written in one test are not seen by the next.
     */
    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    static ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * Counts rows with a full query that has no projection or selection; try-with-resources closes
     * the cursor even if getCount throws.
     */
    int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Appends the key as one path segment, so the Movies URI with key 551 becomes the Movies URI
     * followed by /551.
     */
    static Uri item(Uri collection, String key) {
        return collection.buildUpon().appendPath(key).build();
    }

    /** Job 9: insert, bulk insert, a collection and one row, update and delete, with change notices. */
    @Test
    public void rowsAreWrittenReadAndDeleted() {
        Uri movies = MovieContract.Movies.CONTENT_URI;
        boolean[] changed = {false};
        // The flag is a one-element array because the anonymous observer can only capture
        // effectively final locals. The second argument true also delivers notices sent for row
        // URIs below the table URI.
        resolver.registerContentObserver(movies, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        // The returned URI ends in the new row number, 1 for the first row, not in the inserted id
        // 550.
        assertEquals(item(movies, "1"), resolver.insert(movies, values("id", "550")));
        assertTrue(changed[0]);
        // Bulk insert returns the number of rows it wrote, 2 here, which brings the table to 3
        // rows.
        assertEquals(2, resolver.bulkInsert(movies, new ContentValues[]{values("id", "551"), values("id", "552")}));
        assertEquals(3, count(movies));

        // a single-row path picks the row by its key
        assertEquals(1, count(item(movies, "550")));
        // The update goes through a key path and changes the key itself from 551 to 600, so later
        // calls have to use 600.
        assertEquals(1, resolver.update(item(movies, "551"), values("id", "600"), null, null));
        assertEquals(1, count(item(movies, "600")));
        assertEquals(1, resolver.delete(item(movies, "600"), null, null));
        // Deleting the table URI with no selection removes the two rows left, 550 and 552, and
        // returns that count.
        assertEquals(2, resolver.delete(movies, null, null));
        assertEquals(0, count(movies));
    }

    /** The download and stream rows are keyed by id_download and alias; TV child rows by tv_id. */
    @Test
    public void singleRowPathsUseEachTablesKey() {
        // A download row inserted with id_download 77 is then found by the path ending in 77 for
        // the update.
        resolver.insert(MovieContract.Download.CONTENT_URI, values("id_download", "77"));
        assertEquals(1, resolver.update(item(MovieContract.Download.CONTENT_URI, "77"), values("file_path", "/movies/a.mp4"), null, null));
        resolver.insert(MovieContract.Stream.CONTENT_URI, values("alias", "rain-song"));
        assertEquals(1, resolver.delete(item(MovieContract.Stream.CONTENT_URI, "rain-song"), null, null));
        // Cast rows are matched on tv_id, so the path ending in 9 finds the row inserted with
        // tv_id 9.
        resolver.insert(MovieContract.Cast.CONTENT_URI, values("tv_id", "9"));
        assertEquals(1, count(item(MovieContract.Cast.CONTENT_URI, "9")));
        // Inserting into Subtitleoffline returns the table URI itself, with no row number
        // appended, unlike Movies.
        assertEquals(MovieContract.Subtitleoffline.CONTENT_URI,
                resolver.insert(MovieContract.Subtitleoffline.CONTENT_URI, values("movie_id", "5")));
        // stored offline subtitles read back
        assertEquals(1, count(MovieContract.Subtitleoffline.CONTENT_URI));
    }

    /** Each path has its own MIME type: a directory for the table, an item for one row. */
    @Test
    public void mimeTypesNameTheirPath() {
        // The part shared by every expected type; each type then ends with the table's own path
        // segment.
        String base = "/com.dorreRex.hindiDubbedMovies2K20/";
        assertEquals(ContentResolver.CURSOR_DIR_BASE_TYPE + base + "movies", resolver.getType(MovieContract.Movies.CONTENT_URI));
        // Same table as the line above; only the key added to the URI switches the directory type
        // to the item type.
        assertEquals(ContentResolver.CURSOR_ITEM_BASE_TYPE + base + "movies", resolver.getType(item(MovieContract.Movies.CONTENT_URI, "5")));
        assertEquals(ContentResolver.CURSOR_DIR_BASE_TYPE + base + "tv_episode_crew", resolver.getType(MovieContract.TvEpisodeCrew.CONTENT_URI));
        assertEquals(ContentResolver.CURSOR_ITEM_BASE_TYPE + base + "tv_episode_crew", resolver.getType(item(MovieContract.TvEpisodeCrew.CONTENT_URI, "5")));
        assertEquals(ContentResolver.CURSOR_DIR_BASE_TYPE + base + "subtitleoffline", resolver.getType(MovieContract.Subtitleoffline.CONTENT_URI));
    }
}
