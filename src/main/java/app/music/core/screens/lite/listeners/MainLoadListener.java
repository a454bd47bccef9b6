/*
 * Holds the main activity that the auto-loading list's load listener was built with.
 */
package app.music.core.screens.lite.listeners;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_View_DF.Devabhridguru_AutoLoadListView_DF;

/**
 * Hands the song list the screen whose next page it loads when scrolled to its end.
 */
public class MainLoadListener implements Devabhridguru_AutoLoadListView_DF.OnLoadListener {

    /**
     * Set once in the constructor and kept for the listener's whole life. Nothing here replaces or
     * clears it.
     */
    public final Devabhridguru_MainActivity_DF activity;

    public MainLoadListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }
}
