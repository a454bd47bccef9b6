/*
 * Pauses downloads when its broadcast arrives and refreshes the activity's list so the rows can
 * show their new state.
 */
package app.download.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Reacts to its broadcast by calling FileDownloader.getImpl().pauseAll() and then redrawing every row.
 */
public class PauseAllReceiver extends BroadcastReceiver {
    public final InternetDownloadManagerActivity activity;
    public PauseAllReceiver(InternetDownloadManagerActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        FileDownloader.getImpl().pauseAll();
        // Rows are refreshed one position at a time, from 0 up to the model list size, which is
        // read again on each pass; with three models, positions 0, 1 and 2 are notified.
        for (int i = 0; i < TasksManager.Holder.INSTANCE.getModelList().size(); i++) {
            // activity.adapter is read with no null check, so the adapter must exist before this
            // receiver fires.
            activity.adapter.notifyItemChanged(i);
        }
        Toast.makeText(context, "All Downloads Paused Automatically...!", Toast.LENGTH_LONG).show();
    }
}
