/*
 * Holds the views of one download row and switches them between three looks: downloaded,
 * downloading and not downloaded. The adapter first calls update to record which task and list
 * position the row now shows. It then calls one of the update methods, chosen from the
 * downloader's status. Both unfinished looks draw the bar through showProgress and differ only in
 * status text and button label.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * One row of the download queue: name, status, speed, progress and its start/pause/delete button.
 */
public class TaskItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The id of the task this row shows now; rows are reused, so callbacks compare it first.
     */
    public int id;
    /**
     * Index into the adapter's item list as of the last bind; startTask reads it to find the
     * model.
     */
    public int position;
    public ImageView image;
    public TextView nameText, statusText, speedText;
    public ProgressBar progressBar;
    public Button actionButton;

    public TaskItemViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.task_image);
        nameText = view.findViewById(R.id.task_name);
        statusText = view.findViewById(R.id.task_status);
        speedText = view.findViewById(R.id.task_speed);
        progressBar = view.findViewById(R.id.task_pb);
        actionButton = view.findViewById(R.id.task_action);
    }

    public void update(int id, int position) {
        this.id = id;
        this.position = position;
    }

    public void updateSpeed(int speed) {
        // The value is written as given, so any cap on speed is applied by the caller.
        speedText.setText(speed + " KB/s");
    }

    public void updateDownloaded() {
        // A max of 1 with progress 1 fills the bar without needing the byte count.
        progressBar.setMax(1);
        progressBar.setProgress(1);
        statusText.setText(R.string.tasks_manager_demo_status_completed);
        actionButton.setText(R.string.tasks_manager_demo_delete);
    }

    public void updateNotDownloaded(int status, long sofar, long total) {
        showProgress(sofar, total);
        switch (status) {
            case FileDownloadStatus.error:
                statusText.setText(R.string.tasks_manager_demo_status_error);
                break;
            case FileDownloadStatus.paused:
                statusText.setText(R.string.tasks_manager_demo_status_paused);
                break;
            default:
                statusText.setText(R.string.tasks_manager_demo_status_not_downloaded);
                break;
        }
        // The button reads Start for error, paused and never started alike, so one click path
        // restarts all three.
        actionButton.setText(R.string.tasks_manager_demo_start);
    }

    public void updateDownloading(int status, long sofar, long total) {
        showProgress(sofar, total);
        switch (status) {
            case FileDownloadStatus.pending:
                statusText.setText(R.string.tasks_manager_demo_status_pending);
                break;
            case FileDownloadStatus.started:
                statusText.setText(R.string.tasks_manager_demo_status_started);
                break;
            case FileDownloadStatus.connected:
                statusText.setText(R.string.tasks_manager_demo_status_connected);
                break;
            default:
                statusText.setText(R.string.tasks_manager_demo_status_progress);
                break;
        }
        // Pause shows for pending, started and connected as well as while bytes are flowing.
        actionButton.setText(R.string.tasks_manager_demo_pause);
    }

    /**
     * Percent done, or an empty bar while the size is not known.
     */
    public void showProgress(long sofar, long total) {
        progressBar.setMax(100);
        // For example, sofar 512000 and total 2048000 give 51200000 / 2048000 = 25; the multiply
        // is done in long before the cast, and a total of zero or less yields 0 instead of
        // dividing by zero.
        progressBar.setProgress(sofar > 0 && total > 0 ? (int) (sofar * 100 / total) : 0);
    }
}
