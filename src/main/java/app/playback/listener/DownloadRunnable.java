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
        // A failed result reports only the index. The message is passed only on success.
        if (result.failed) {
            Hiranyagarbha_SongDownloadService_PP.onDownloadFailed(owner.service, Integer.valueOf(owner.index));
        } else {
            Hiranyagarbha_SongDownloadService_PP.onDownloadFinished(owner.service, Integer.valueOf(owner.index), result.message);
        }
        // Checked after this download's result has been reported.
        if (!Hiranyagarbha_SongDownloadService_PP.hasActiveDownloads(owner.service)) {
            Hiranyagarbha_SongDownloadService_PP service = owner.service;
            service.shutdown();
        }
    }
}
