/*
 * When the media player finishes a track, sets the service's state to COMPLETE and only then asks
 * it to skip to the next track.
 */
package app.playback.listener;

import android.media.MediaPlayer;

import app.playlist.db.PlaybackState;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Hiranyagarbha_MusicPlaybackService_PP service;

    public PlaybackCompletionListener(Hiranyagarbha_MusicPlaybackService_PP service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        service.setState(PlaybackState.COMPLETE);
        service.skipToNext();
    }
}
