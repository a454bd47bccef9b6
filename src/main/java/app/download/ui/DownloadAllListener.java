/*
 * Click listener that calls the activity's downloadAll() on each click, the same call the
 * automatic-download broadcast receiver makes before its toast.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class DownloadAllListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public DownloadAllListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void onClick(android.view.View v) { activity.downloadAll(); }
}
