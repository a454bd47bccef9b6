/*
 * Seek bar listener for the main screen. Only changes made by the user move activity.mediaPlayer;
 * touch start and stop are ignored.
 */
package app.music.core.mp3.lite.ui;

import android.widget.SeekBar;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * Moving the seek bar moves the song to that point (in milliseconds).
 */
public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final Devabhridguru_MainActivity_DF activity;

    public PlayerSeekBarListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls from code, such as setProgress(0) in the prepared and completion listeners, arrive
        // with fromUser false and are skipped, so they never seek.
        if (fromUser) {
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
