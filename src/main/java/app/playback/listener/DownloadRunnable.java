package app.playback.listener;

import app.update.result.DownloadResult;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;

/**
 * Reports one download's outcome to the service, then shuts the service down once no downloads
 * remain active.
 */
public class DownloadRunnable implements Runnable {

    public final Hiranyagarbha_SongDownloadService_PP.DownloadTask owner;
    public final DownloadResult result;

    public DownloadRunnable(Hiranyagarbha_SongDownloadService_PP.DownloadTask downloadTask, DownloadResult downloadResult) {
        owner = downloadTask;
        result = downloadResult;
    }

    @Override
    public void run() {
        // A failed result marks the song with its error. A finished song leaves the download list.
        if (!result.success) {
            owner.service.markError(owner.taskId, result.error);
        } else {
            Hiranyagarbha_SongDownloadService_PP.removeTask(owner.service, owner.taskId);
        }
        // A cancelled task is no longer the current one; a destroyed service starts nothing.
        if (owner.service.currentTask == owner) {
            owner.service.currentTask = null;
        }
        if (!owner.service.destroyed) {
            owner.service.startNextDownload();
        }
        // Checked after this download's result has been reported and the next one started.
        if (owner.service.currentTask == null) {
            owner.service.stopSelf();
        }
    }
}
