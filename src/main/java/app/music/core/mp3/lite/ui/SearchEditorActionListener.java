/*
 * Sends the keyboard's editor action through the search icon's click handler, so both inputs take
 * the same path.
 */
package app.music.core.mp3.lite.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * The keyboard's search key does what the search icon does.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final Devabhridguru_MainActivity_DF activity;

    public SearchEditorActionListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.searchIcon.performClick();
        // True is returned for every actionId and event, so the TextView treats each action as
        // consumed and does not run its default handling.
        return true;
    }
}
