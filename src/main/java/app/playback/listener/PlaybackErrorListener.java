/*
 * Sends every media player error to the service's shared error handler, ignoring the what and
 * extra codes. Returning true tells MediaPlayer the error was handled, so the completion listener
 * is not called.
 */
package app.playback.listener;

import android.media.MediaPlayer;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final Hiranyagarbha_MusicPlaybackService_PP service;

    public PlaybackErrorListener(Hiranyagarbha_MusicPlaybackService_PP service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Hiranyagarbha_MusicPlaybackService_PP.handlePlaybackError(service);
        return true;
    }
}
