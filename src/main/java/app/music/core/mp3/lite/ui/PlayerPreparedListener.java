/*
 * Prepared handler for the main screen's player. It hides the spinner, starts playback, sizes the
 * seek bar to the track and starts activity.seekUpdater on activity.handler.
 */
package app.music.core.mp3.lite.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * Starts the song once it is ready and shows the seek bar, which follows it from then on.
 */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final Devabhridguru_MainActivity_DF activity;

    public PlayerPreparedListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressBar.setVisibility(View.GONE);
        mp.start();
        // getDuration is in milliseconds and is valid once prepared. A 3:30 song gives a max of
        // 210000, the same units seekTo uses.
        activity.seekBar.setMax(mp.getDuration());
        activity.seekBar.setProgress(0);
        activity.seekLayout.setVisibility(View.VISIBLE);
        activity.handler.post(activity.seekUpdater);
    }
}
