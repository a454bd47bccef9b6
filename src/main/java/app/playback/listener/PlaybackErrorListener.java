package app.playback.listener;

import android.media.MediaPlayer;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final Hiranyagarbha_MusicPlaybackService_PP service;

    public PlaybackErrorListener(Hiranyagarbha_MusicPlaybackService_PP hiranyagarbha_MusicPlaybackService_PP) {
        service = hiranyagarbha_MusicPlaybackService_PP;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Returning true marks the error as handled, so MediaPlayer does not also fire the
        // completion listener.
        Hiranyagarbha_MusicPlaybackService_PP.handlePlaybackError(service);
        return true;
    }
}
