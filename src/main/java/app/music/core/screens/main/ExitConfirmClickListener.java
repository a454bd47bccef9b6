/*
 * The exit dialog's positive button. It finishes the held activity whatever value which has.
 */
package app.music.core.screens.main;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_MainActivity_WE;

/**
 * The exit question's "Yes": closes the main screen.
 */
public class ExitConfirmClickListener implements DialogInterface.OnClickListener {

    public final Vasudevaya_MainActivity_WE activity;

    public ExitConfirmClickListener(Vasudevaya_MainActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing here dismisses the dialog or writes a preference. Ending the activity is the
        // only effect.
        activity.finish();
    }
}
