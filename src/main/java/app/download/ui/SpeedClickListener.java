/*
 * Button listener that asks the download manager activity to show its speed dialog.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

/**
 * Opens the speed dialog.
 */
public class SpeedClickListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public SpeedClickListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void onClick(android.view.View v) { activity.showSpeedDialog(); }
}
