/*
 * Click listener that clears the shared task manager's model list, then the adapter's rows, and
 * finally asks the adapter to redraw.
 */
package app.download.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;

public class ClearAllListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public ClearAllListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    @Override public void onClick(android.view.View v) {
        TasksManager.Holder.INSTANCE.clearAllModelList();
        // Clearing both sides keeps the manager and the adapter in agreement on an empty list
        // before the redraw.
        activity.adapter.removeAll();
        // A full refresh is used because every row is gone, not just one position.
        activity.adapter.notifyDataSetChanged();
    }
}
