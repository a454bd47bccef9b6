/*
 * Broadcast receiver that, for any broadcast it gets, asks the held activity to download all tasks
 * and then shows a long toast saying the download started automatically.
 */
package app.download.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class AutoDownloadReceiver extends BroadcastReceiver {
    /**
     * A strong reference, so the activity stays reachable for as long as this receiver object is.
     */
    public final InternetDownloadManagerActivity activity;
    public AutoDownloadReceiver(InternetDownloadManagerActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        activity.downloadAll();
        Toast.makeText(context, "Download Started Automatically...!", Toast.LENGTH_LONG).show();
    }
}
