/*
 * Click listener that hands any click on its view to the activity's onBackPressed(), so that view
 * acts like the system back button.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class BackClickListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public BackClickListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void onClick(android.view.View v) { activity.onBackPressed(); }
}
