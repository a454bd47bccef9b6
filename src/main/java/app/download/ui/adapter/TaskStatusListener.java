/*
 * Receives download lifecycle callbacks from the download library and mirrors each task's state
 * onto the list row bound to it. Every callback first calls checkCurrentHolder to get the row from
 * the task's tag and drops the event if that row now shows a different task. Error, paused and
 * completed also call removeTaskForViewHolder on the shared task manager with the task's id;
 * pending, connected, progress and started do not. In error, progress and paused, the speed shown
 * is capped by the adapter's speed field.
 */
package app.download.ui.adapter;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemViewHolder;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

// Status codes passed to the holder: 1 pending, 2 connected, 3 in progress, -1 error, -2 paused
public class TaskStatusListener extends FileDownloadSampleListener {

    /**
     * Read on each callback for its speed cap and, on completion, for its context for the
     * notification.
     */
    public final TaskItemAdapter adapter;

    public TaskStatusListener(TaskItemAdapter adapter) {
        this.adapter = adapter;
    }

    // Returns the holder only if it still shows this task
    public final TaskItemViewHolder checkCurrentHolder(BaseDownloadTask task) {
        // The cast assumes the task is a DownloadTask; a task of any other type throws
        // ClassCastException here.
        final DownloadTask model = (DownloadTask) task;

        // The cast assumes model.getTag() holds a TaskItemViewHolder.
        final TaskItemViewHolder tag = (TaskItemViewHolder) model.getTag();

        // When tag.id no longer matches model.getId(), the callback must leave this holder alone.
        if (tag.id != model.getId()) return null;

        return tag;
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // The shown speed is getSpeed() capped at adapter.speed, with no cap when speed is -1. For
        // example, with speed 500, a getSpeed() of 800 shows 500 and one of 300 shows 300.
        if (adapter.speed == -1)
            holder.updateSpeed(task.getSpeed());
        else if (task.getSpeed() <= adapter.speed)
            holder.updateSpeed(task.getSpeed());
        else
            holder.updateSpeed(adapter.speed);

        // Passes the large-file byte counts from the task, while progress and paused pass the int
        // counts given to the callback.
        holder.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
        TasksManager.Holder.INSTANCE.removeTaskForViewHolder(task.getId());
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // Same cap as in error(): -1 shows the raw speed, otherwise the smaller of getSpeed() and
        // adapter.speed.
        if (adapter.speed == -1)
            holder.updateSpeed(task.getSpeed());
        else if (task.getSpeed() <= adapter.speed)
            holder.updateSpeed(task.getSpeed());
        else
            holder.updateSpeed(adapter.speed);
        holder.updateDownloading(FileDownloadStatus.progress, soFarBytes, totalBytes);
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;

        // The status text is set after updateDownloading, so the connected string is the last text
        // written to it here.
        holder.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes);
        holder.statusText.setText(R.string.tasks_manager_demo_status_connected);
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // As in connected(), the status string is written last, after the row's download state.
        holder.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes);
        holder.statusText.setText(R.string.tasks_manager_demo_status_pending);
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // The capped speed is set before the row switches to its paused state, so the row keeps
        // the last limited speed.
        if (adapter.speed == -1)
            holder.updateSpeed(task.getSpeed());
        else if (task.getSpeed() <= adapter.speed)
            holder.updateSpeed(task.getSpeed());
        else
            holder.updateSpeed(adapter.speed);
        holder.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
        holder.statusText.setText(R.string.tasks_manager_demo_status_paused);
        // The task's entry is removed only after its row has been updated.
        TasksManager.Holder.INSTANCE.removeTaskForViewHolder(task.getId());
    }

    @Override
    public void started(BaseDownloadTask task) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // Only the status text changes, since this callback carries no byte counts.
        holder.statusText.setText(R.string.tasks_manager_demo_status_started);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        final TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // No speed is set here; the row only switches to its finished state.
        holder.updateDownloaded();
        TasksManager.Holder.INSTANCE.removeTaskForViewHolder(task.getId());

        // The name shown in the row becomes the notification text, posted with the adapter's
        // context.
        Utils.CreateNotificationMessageComplete(adapter.context, ""+holder.nameText.getText().toString(), "Download Completed");
    }

}
