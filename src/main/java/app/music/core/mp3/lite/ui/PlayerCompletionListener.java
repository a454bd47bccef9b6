/*
 * Completion handler for the main screen's player. When a track ends, it sets the seek bar back to
 * zero and hides the seek layout; the player itself is left as it is.
 */
package app.music.core.mp3.lite.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * The song has ended: the seek bar goes back to the start and is hidden.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Devabhridguru_MainActivity_DF activity;

    public PlayerCompletionListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.seekBar.setProgress(0);
        activity.seekLayout.setVisibility(View.GONE);
    }
}
