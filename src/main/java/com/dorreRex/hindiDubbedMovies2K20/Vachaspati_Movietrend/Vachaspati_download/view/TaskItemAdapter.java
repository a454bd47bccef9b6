/*
 * Binds a caller-owned list of queued downloads to rows and starts a row's download on request.
 * For each row, onBindViewHolder registers the holder with TasksManager under the task id. It then
 * works out the row's look from the downloader's status and from whether the target file or its
 * temp file is on disk. startTask builds a task tagged with the holder, registers it with
 * TasksManager and starts it, with the one shared TaskStatusListener receiving its events. Rows
 * find their model by position, so the list must not change without the view being told.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.model.TasksManagerModel;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import app.download.ui.adapter.TaskActionClickListener;
import app.download.ui.adapter.TaskStatusListener;

/**
 * Rows of the shared download queue; each row's button starts, pauses or deletes its download.
 */
public class TaskItemAdapter extends RecyclerView.Adapter<TaskItemViewHolder> {
    public Context context;
    public List<TasksManagerModel> items;
    /**
     * The highest speed shown, in KB/s; -1 shows the measured speed as it is.
     */
    public int speed = -1;
    /**
     * One listener instance, given this adapter, serves every task the adapter starts.
     */
    public TaskStatusListener taskDownloadListener = new TaskStatusListener(this);

    public TaskItemAdapter(Context context, List<TasksManagerModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TaskItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskItemViewHolder holder = new TaskItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemtask_prabhu, parent, false));
        // Set once per created holder rather than per bind; the listener finds the row through the
        // tag set in onBindViewHolder.
        holder.actionButton.setOnClickListener(new TaskActionClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskItemViewHolder holder, int position) {
        TasksManagerModel model = items.get(position);
        // Recorded first, so a reused row carries the current task id for callbacks and the
        // position that startTask reads.
        holder.update(model.id, position);
        // The tag is the holder itself, which is how the shared click listener knows which row was
        // pressed.
        holder.actionButton.setTag(holder);
        holder.nameText.setText(model.name);
        Picasso.get().load(model.image).placeholder(R.drawable.preetivardhana_taskimage_prabhu).into(holder.image);
        TasksManager.Holder.INSTANCE.updateViewHolder(holder.id, holder);
        holder.actionButton.setEnabled(true);

        // The status is only known once the download service is connected.
        if (FileDownloader.getImpl().isServiceConnected()) {
            int status = FileDownloader.getImpl().getStatus(model.id, model.path);
            long sofar = FileDownloader.getImpl().getSoFar(model.id);
            long total = FileDownloader.getImpl().getTotal(model.id);
            // Active states are tested before the file check, because a download that has only
            // just started may have written nothing yet. Past that point, a missing target and a
            // missing temp file mean not downloaded, whatever status the downloader still holds.
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
                holder.updateDownloading(status, sofar, total);
            } else if (!new File(model.path).exists() && !new File(FileDownloadUtils.getTempPath(model.path)).exists()) {
                holder.updateNotDownloaded(status, 0, 0);
            } else if (status == FileDownloadStatus.completed) {
                holder.updateDownloaded();
            } else if (status == FileDownloadStatus.progress) {
                holder.updateDownloading(status, sofar, total);
            } else {
                // Here the status is typically error or paused, and the bytes already fetched are
                // kept on the bar.
                holder.updateNotDownloaded(status, sofar, total);
            }
        } else {
            holder.statusText.setText(R.string.tasks_manager_demo_status_loading);
            holder.actionButton.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Downloads the row's file; the row follows the download while it shows this task.
     */
    public void startTask(TaskItemViewHolder holder) {
        // The position stored at bind time picks the model, so it must still match the list when
        // the button is pressed.
        TasksManagerModel model = items.get(holder.position);
        // setCallbackProgressTimes(100) limits the download to about 100 progress callbacks,
        // whatever the file size.
        BaseDownloadTask task = FileDownloader.getImpl().create(model.url).setPath(model.path).setCallbackProgressTimes(100).setListener(taskDownloadListener);
        // Attaching the holder lets progress callbacks reach the row; because rows are reused,
        // they check its id against the task before drawing.
        task.setTag(holder);
        TasksManager.Holder.INSTANCE.addTaskForViewHolder(task);
        task.start();
    }

    public void removeAll() {
        // Empties the caller's list in place and notifies nothing, so the caller must refresh the
        // view afterwards.
        items.clear();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
