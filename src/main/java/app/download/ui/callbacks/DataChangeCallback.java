/*
 * Listens for the download service connecting and disconnecting and turns both events into a
 * refresh request on the list activity, which it reaches only through a weak reference.
 */
package app.download.ui.callbacks;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;

import com.liulishuo.filedownloader.FileDownloadConnectListener;

public class DataChangeCallback extends FileDownloadConnectListener {
    /**
     * A weak reference, so this listener does not keep the activity reachable; get() returns null
     * once the activity has been collected.
     */
    public final java.lang.ref.WeakReference<InternetDownloadManagerActivity> activityRef;
    public DataChangeCallback(TasksManager taskManager, java.lang.ref.WeakReference<InternetDownloadManagerActivity> activityReference) { this.activityRef = activityReference; }
    /**
     * Both connected() and disconnected() do the same thing. They post a list refresh, but only while the activity
     * still exists.
     */
    @Override public void connected() { if (this.activityRef != null && this.activityRef.get() != null) { this.activityRef.get().postNotifyDataChanged(); } }
    @Override public void disconnected() { if (this.activityRef != null && this.activityRef.get() != null) { this.activityRef.get().postNotifyDataChanged(); } }
}
