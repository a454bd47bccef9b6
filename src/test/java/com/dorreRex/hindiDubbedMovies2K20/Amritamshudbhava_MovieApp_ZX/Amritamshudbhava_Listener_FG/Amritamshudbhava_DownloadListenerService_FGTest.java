/*
 * Takes a download from the detail screen to completion under Robolectric's shadow DownloadManager
 * and checks the row that the app's completion receiver updates. startDownload must run first,
 * because finish needs the system download id it reads back from that row. filePath then reads the
 * single row's saved path. FgTests.start runs before each test to start the servers the detail
 * screen loads from.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_Listener_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DetailNewsActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import movies.app.core.base.data.local.DownloadContract;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_DownloadListenerService_FGTest {

    @Before
    public void servers() {
        FgTests.start();
    }

    /** Starts a movie's download from its detail screen; returns the system's download id, read from its row. */
    static long startDownload() throws Exception {
        Intent intent = new Intent().putExtra("alias", "rain-song").putExtra("title", "Rain Song");
        Amritamshudbhava_DetailNewsActivity_FG detail = Robolectric.buildActivity(Amritamshudbhava_DetailNewsActivity_FG.class, intent).setup().get();
        // The detail screen loads in the background, so the test waits until the download button
        // is enabled before clicking it.
        waitUntil(() -> detail.downloadButton.isEnabled());
        detail.downloadButton.performClick();
        // Reads the first download row; each test begins with a new application and database, so
        // it is the only row.
        try (Cursor row = detail.getContentResolver().query(DownloadContract.DownloadEntry.CONTENT_URI, null, null, null, null)) {
            row.moveToFirst();
            // id_download is stored as text, so it is parsed back to the long request id the
            // shadow manager knows, for example "1" to 1L.
            return Long.parseLong(row.getString(row.getColumnIndex("id_download")));
        }
    }

    static String filePath(Context context) {
        try (Cursor row = context.getContentResolver().query(DownloadContract.DownloadEntry.CONTENT_URI, null, null, null, null)) {
            row.moveToFirst();
            return row.getString(row.getColumnIndex("file_path"));
        }
    }

    /**
     * Sets the request's status in the shadow manager, sends the ACTION_DOWNLOAD_COMPLETE
     * broadcast the system would send, then idles the main looper so the receiver has run before
     * the caller asserts.
     */
    static void finish(Context context, long id, int status) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(status);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 7: the download-complete broadcast gives the movie's row the saved file. */
    @Test
    public void aFinishedDownloadFinishesItsRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long id = startDownload();
        // Before completion the row exists but file_path is still null.
        assertNull(filePath(context));
        finish(context, id, DownloadManager.STATUS_SUCCESSFUL);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The stored path must equal the destination path of the matching download request.
        assertEquals(shadowOf(shadowOf(manager).getRequest(id)).getDestination().getPath(), filePath(context));
    }

    /** A failed download leaves its row without a file. */
    @Test
    public void aFailedDownloadLeavesItsRowUnfinished() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long id = startDownload();
        finish(context, id, DownloadManager.STATUS_FAILED);
        // A failed status leaves file_path null, the same as before the broadcast.
        assertNull(filePath(context));
    }
}
