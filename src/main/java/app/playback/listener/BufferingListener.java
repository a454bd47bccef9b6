/*
 * Forwards each buffering update from the media player to the playback service's buffer percent,
 * so the service holds the latest reported value; the player argument itself is not used.
 */
package app.playback.listener;

import android.media.MediaPlayer;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final Hiranyagarbha_MusicPlaybackService_PP service;

    public BufferingListener(Hiranyagarbha_MusicPlaybackService_PP service) {
        this.service = service;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // percent is the buffered percentage, 0 to 100, passed on unchanged.
        service.setBufferPercent(percent);
    }
}
