package lib.music.app.ui.helpers;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;

/**
 * Tells the user when the song can't be played.
 */
public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final Vasudevaya_PlayerActivity_WE activity;

    public PlayerErrorListener(Vasudevaya_PlayerActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, "This song can't be played", Toast.LENGTH_SHORT).show();
        return true;
    }
}
