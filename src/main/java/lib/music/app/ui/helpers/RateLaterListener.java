package lib.music.app.ui.helpers;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;

/**
 * The before-download rate prompt's "Later": closes the dialog without downloading.
 */
public class RateLaterListener implements DialogInterface.OnClickListener {

    public final Vasudevaya_PlayerActivity_WE activity;

    public RateLaterListener(Vasudevaya_PlayerActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
