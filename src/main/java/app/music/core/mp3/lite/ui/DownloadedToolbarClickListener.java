/*
 * Toolbar navigation handler that finishes the downloads activity, returning to the screen below
 * it in the task.
 */
package app.music.core.mp3.lite.ui;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_DownloadedActivity_DF;

/**
 * The downloads screen's up arrow: back to the screen that opened it.
 */
public class DownloadedToolbarClickListener implements View.OnClickListener {

    public final Devabhridguru_DownloadedActivity_DF activity;

    public DownloadedToolbarClickListener(Devabhridguru_DownloadedActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish ends only this activity; nothing is saved first.
        activity.finish();
    }
}
