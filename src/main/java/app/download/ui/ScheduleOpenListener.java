/*
 * Button listener that asks the download manager activity to show its schedule dialog.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

/**
 * Opens the schedule dialog at its first step.
 */
public class ScheduleOpenListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public ScheduleOpenListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void onClick(android.view.View v) { activity.showScheduleDialog(); }
}
