/*
 * The download id in the broadcast selects both the DownloadManager row to query and the download
 * table row to update, so id_download must hold that same id. Only a row whose status is
 * successful leads to an update through the content resolver.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_Listener_FG;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import movies.app.core.base.data.local.DownloadContract;

/**
 * Told by the system DownloadManager that a download ended. When it succeeded, the row of the
 * download table with that id_download gets the path of the saved file, so the download list can
 * play it.
 */
public class Amritamshudbhava_DownloadListenerService_FG extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the intent carries no id extra, the id is -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            if (cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                ContentValues values = new ContentValues();
                values.put("file_path", Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
                context.getContentResolver().update(DownloadContract.DownloadEntry.buildContentUri(), values,
                        "id_download = ? ", new String[]{String.valueOf(downloadId)});
            }
        } finally {
            // The finally closes the cursor whether or not a row matched and even if the update
            // throws.
            cursor.close();
        }
    }
}
