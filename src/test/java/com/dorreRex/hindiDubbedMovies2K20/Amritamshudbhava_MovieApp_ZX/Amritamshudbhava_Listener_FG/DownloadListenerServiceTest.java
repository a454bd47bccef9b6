package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_Listener_FG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.io.File;

import movies.app.core.base.data.local.DownloadContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadListenerServiceTest {

    /**
     * When the system reports the end of a download, the receiver the app registers gives the
     * download's row the saved file; a failed download's row gets none.
     */
    @Test
    public void finishedDownloadGivesItsRowTheFile() {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(null), "movie.mp4");
        long done = enqueue(app, file, DownloadManager.STATUS_SUCCESSFUL);
        long failed = enqueue(app, new File(app.getExternalFilesDir(null), "other.mp4"), DownloadManager.STATUS_FAILED);

        for (long id : new long[] {done, failed}) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(file.getPath(), filePath(app, done));
        assertNull(filePath(app, failed));
    }

    private static long enqueue(Application app, File file, int status) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://media.example/" + file.getName()))
                .setDestinationUri(Uri.fromFile(file));
        long id = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        shadowOf(request).setStatus(status);
        ContentValues row = new ContentValues();
        row.put("id_download", String.valueOf(id));
        app.getContentResolver().insert(DownloadContract.DownloadEntry.CONTENT_URI, row);
        return id;
    }

    private static String filePath(Application app, long id) {
        try (Cursor cursor = app.getContentResolver().query(DownloadContract.DownloadEntry.CONTENT_URI,
                new String[] {"file_path"}, "id_download = ?", new String[] {String.valueOf(id)}, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
