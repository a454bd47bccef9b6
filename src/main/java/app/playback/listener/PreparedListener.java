/*
 * Starts playback once the media player is prepared. The service's error count is reset to zero
 * and its state is set to PLAYING before start is called, and a start that throws goes to the same
 * error handler used for player errors.
 */
package app.playback.listener;

import android.media.MediaPlayer;

import app.playlist.db.PlaybackState;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Hiranyagarbha_MusicPlaybackService_PP service;

    public PreparedListener(Hiranyagarbha_MusicPlaybackService_PP service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Hiranyagarbha_MusicPlaybackService_PP.setErrorCount(service, 0);
        service.setState(PlaybackState.PLAYING);
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            Hiranyagarbha_MusicPlaybackService_PP.handlePlaybackError(service);
        }
    }
}
