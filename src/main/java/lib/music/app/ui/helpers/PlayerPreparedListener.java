package lib.music.app.ui.helpers;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;

/**
 * Starts the song once it is ready, shows its length and starts following it on the seek bar.
 */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final Vasudevaya_PlayerActivity_WE activity;

    public PlayerPreparedListener(Vasudevaya_PlayerActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        SeekBar bar = Vasudevaya_PlayerActivity_WE.setSeekBar(activity, (SeekBar) activity.findViewById(R.id.seek_bar));
        bar.setMax(mp.getDuration());
        ((TextView) activity.findViewById(R.id.text_duration)).setText(Vasudevaya_PlayerActivity_WE.formatPlaybackTime(activity, mp.getDuration()));
        mp.start();
        Vasudevaya_PlayerActivity_WE.getHandler(activity).post(Vasudevaya_PlayerActivity_WE.getSeekBarUpdater(activity));
    }
}
