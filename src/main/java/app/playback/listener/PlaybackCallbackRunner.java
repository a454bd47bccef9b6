/*
 * Redraws the queue screen from the playback service's progress listener when run. If a listener
 * is set, it is cast to PlaybackHandle, and its host fragment updates the visible rows and then
 * the controls.
 */
package app.playback.listener;

import app.download.PlaybackHandle;
import app.download.QueueFragment;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PlaybackCallbackRunner implements Runnable {
    public final Hiranyagarbha_MusicPlaybackService_PP service;

    public PlaybackCallbackRunner(Hiranyagarbha_MusicPlaybackService_PP service) {
        this.service = service;
    }

    @Override
    public void run() {
        Hiranyagarbha_MusicPlaybackService_PP.PlaybackListener listener = service.progressListener;
        // With no listener registered nothing is redrawn. The cast below expects a PlaybackHandle.
        if (listener != null) {
            PlaybackHandle handle = (PlaybackHandle) listener;
            handle.host.fragment.updateVisibleRows();
            handle.host.fragment.updateControls();
        }
    }
}
