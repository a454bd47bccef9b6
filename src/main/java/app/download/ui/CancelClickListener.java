/*
 * Click listener that cancels the activity's scheduleDialog on any click; the field is read at
 * click time, so the dialog must already exist by then.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class CancelClickListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public CancelClickListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void onClick(android.view.View v) { activity.scheduleDialog.cancel(); }
}
