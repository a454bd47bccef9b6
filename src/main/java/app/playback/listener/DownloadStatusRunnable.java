/*
 * Applies one status update of a download task to the download service when run. A DOWNLOADING
 * state updates the task's progress, and a PROCESSING state replaces the task's title with the
 * message.
 */
package app.playback.listener;

import app.playlist.db.DownloadState;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;

public class DownloadStatusRunnable implements Runnable {
    public final DownloadState state;
    public final Integer progress;
    public final String message;
    public final Hiranyagarbha_SongDownloadService_PP.DownloadTask owner;

    public DownloadStatusRunnable(Hiranyagarbha_SongDownloadService_PP.DownloadTask downloadTask, DownloadState downloadState, Integer progress, String message) {
        owner = downloadTask;
        state = downloadState;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public void run() {
        // progress is read only for DOWNLOADING and message only for PROCESSING; any other state
        // does nothing.
        if (state == DownloadState.DOWNLOADING) {
            Hiranyagarbha_SongDownloadService_PP.updateProgress(owner.service, owner.taskId, progress);
        } else if (state == DownloadState.PROCESSING) {
            owner.service.setTaskTitle(owner.taskId, message);
        }
    }
}
