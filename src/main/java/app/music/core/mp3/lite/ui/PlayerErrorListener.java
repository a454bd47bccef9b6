/*
 * Error handler for the main screen's player. It hides the spinner and seek controls, resets the
 * player to idle and shows a toast.
 */
package app.music.core.mp3.lite.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * A song that cannot be played: says so and leaves the player ready for the next one.
 */
public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final Devabhridguru_MainActivity_DF activity;

    public PlayerErrorListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.progressBar.setVisibility(View.GONE);
        activity.seekLayout.setVisibility(View.GONE);
        mp.reset();
        Toast.makeText(activity, "Cannot play this song", Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
