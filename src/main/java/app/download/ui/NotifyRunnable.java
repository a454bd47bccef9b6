/*
 * Runnable that asks the activity's adapter to redraw every row, and does nothing if the adapter
 * field is null when it runs.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class NotifyRunnable implements Runnable {
    public final InternetDownloadManagerActivity activity;
    public NotifyRunnable(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void run() { if (activity.adapter != null) { activity.adapter.notifyDataSetChanged(); } }
}
