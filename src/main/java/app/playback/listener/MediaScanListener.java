/*
 * Refreshes the download service's playlist database each time the media scanner reports a
 * finished scan; the path and uri are not used, and the connection callback does nothing.
 */
package app.playback.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final Hiranyagarbha_SongDownloadService_PP service;

    public MediaScanListener(Hiranyagarbha_SongDownloadService_PP service) {
        this.service = service;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        service.playlistDb.refresh();
    }
}
