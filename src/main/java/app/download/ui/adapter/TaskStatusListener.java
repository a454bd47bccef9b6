package app.download.ui.adapter;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemViewHolder;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Utils;

import f.n.a.a_2;
import f.n.a.d_2;
import f.n.a.p_2;

// Status codes passed to the holder: 1 pending, 2 connected, 3 in progress, -1 error, -2 paused
public class TaskStatusListener extends p_2 {

    /**
     * Its speed value caps the shown speed, and its context is used for the completion notice.
     */
    public final TaskItemAdapter adapter;

    public TaskStatusListener(TaskItemAdapter adapter) {
        this.adapter = adapter;
    }

    // Returns the holder only if it still shows this task
    public final TaskItemViewHolder checkCurrentHolder(a_2 task) {
        final d_2 model = (d_2) task;

        // The cast assumes model.k holds a TaskItemViewHolder.
        final TaskItemViewHolder tag = (TaskItemViewHolder) model.k;

        // When tag.id no longer matches model.a(), the callback must leave this holder alone.
        if (tag.id != model.a()) return null;

        return tag;
    }

    @Override
    public void a(a_2 task, Throwable e) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        // The shown speed is h() capped at adapter.speed, with no cap when speed is -1. For
        // example, with speed 500, an h() of 800 shows 500 and an h() of 300 shows 300.
        if (adapter.speed == -1)
            holder.updateSpeed(((d_2) task).h());
        else if (((d_2) task).h() <= adapter.speed)
            holder.updateSpeed(((d_2) task).h());
        else
            holder.updateSpeed(adapter.speed);

        holder.updateNotDownloaded(-1, ((d_2) task).b(), ((d_2) task).c());
        // The task is dropped from the manager on error, pause and completion, the three callbacks
        // that end a run.
        TasksManager.Holder.INSTANCE.removeTaskForViewHolder(((d_2) task).a());
    }

    @Override
    public void c(a_2 task, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        if (adapter.speed == -1)
            holder.updateSpeed(((d_2) task).h());
        else if (((d_2) task).h() <= adapter.speed)
            holder.updateSpeed(((d_2) task).h());
        else
            holder.updateSpeed(adapter.speed);
        // Runs on each progress update, so the speed and the bytes are refreshed together.
        holder.updateDownloading(3, soFarBytes, totalBytes);
    }

    @Override
    public void a(a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;

        holder.updateDownloading(2, soFarBytes, totalBytes);
        // The status text is set after updateDownloading, so the "connected" text is what the row
        // ends up showing.
        holder.statusText.setText(R.string.tasks_manager_demo_status_connected);
    }

    @Override
    public void b(a_2 task, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        holder.updateDownloading(1, soFarBytes, totalBytes);
        holder.statusText.setText(R.string.tasks_manager_demo_status_pending);
    }

    @Override
    public void a(a_2 task, int soFarBytes, int totalBytes) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        if (adapter.speed == -1)
            holder.updateSpeed(((d_2) task).h());
        else if (((d_2) task).h() <= adapter.speed)
            holder.updateSpeed(((d_2) task).h());
        else
            holder.updateSpeed(adapter.speed);
        holder.updateNotDownloaded(-2, soFarBytes, totalBytes);
        holder.statusText.setText(R.string.tasks_manager_demo_status_paused);
        TasksManager.Holder.INSTANCE.removeTaskForViewHolder(((d_2) task).a());
    }

    @Override
    public void b(a_2 task) {
        TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        holder.statusText.setText(R.string.tasks_manager_demo_status_started);
    }

    @Override
    public void a(a_2 task) {
        final TaskItemViewHolder holder = checkCurrentHolder(task);

        if (holder == null) return;
        holder.updateDownloaded();
        TasksManager.Holder.INSTANCE.removeTaskForViewHolder(((d_2) task).a());

        // The notice uses the row's name text at the moment the download completes.
        Utils.CreateNotificationMessageComplete(adapter.context, ""+holder.nameText.getText().toString(), "Download Completed");
    }

}
