/*
 * Single click handler for every download row's action button. It finds the row through the view's
 * tag and chooses the action by the button's current label, compared with the string resources.
 */
package app.download.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemViewHolder;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;

/**
 * A row's button does what its text says: start, pause, or delete the downloaded file.
 */
public class TaskActionClickListener implements View.OnClickListener {
    public final TaskItemAdapter adapter;

    public TaskActionClickListener(TaskItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's holder must be set as the button's tag when the row is bound; this cast relies
        // on it.
        TaskItemViewHolder holder = (TaskItemViewHolder) v.getTag();
        // The label is compared with strings from the same resources, so the match holds in any
        // locale. A label that matches none of the three does nothing.
        String action = ((Button) v).getText().toString();
        if (action.equals(v.getResources().getString(R.string.tasks_manager_demo_pause))) {
            // Pausing goes straight to FileDownloader by the holder's download id.
            FileDownloader.getImpl().pause(holder.id);
        } else if (action.equals(v.getResources().getString(R.string.tasks_manager_demo_start))) {
            adapter.startTask(holder);
        } else if (action.equals(v.getResources().getString(R.string.tasks_manager_demo_delete))) {
            // The file path comes from the adapter's item at the holder's position.
            new File(adapter.items.get(holder.position).path).delete();
            // INVALID_STATUS with zero sofar and total redraws the row as not downloaded.
            holder.updateNotDownloaded(FileDownloadStatus.INVALID_STATUS, 0, 0);
        }
    }
}
