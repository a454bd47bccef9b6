package lib.music.app.ui.helpers;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;

/**
 * Moves the seek bar and the time shown to the song's position, every 100 ms.
 */
public class SeekBarUpdater implements Runnable {

    public final Vasudevaya_PlayerActivity_WE activity;

    public SeekBarUpdater(Vasudevaya_PlayerActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaPlayer mp = Vasudevaya_PlayerActivity_WE.getMediaPlayer(activity);
        int position = mp.getCurrentPosition();
        Vasudevaya_PlayerActivity_WE.getSeekBar(activity).setProgress(position);
        ((TextView) activity.findViewById(R.id.text_position)).setText(Vasudevaya_PlayerActivity_WE.formatPlaybackTime(activity, position));
        Vasudevaya_PlayerActivity_WE.getHandler(activity).postDelayed(this, 100);
    }
}
