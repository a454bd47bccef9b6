/*
 * Sets activity.sourceType from the checked button and then reruns the search.
 */
package app.music.core.mp3.lite.ui;

import android.widget.RadioGroup;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * Switches between the MP3 list (rb_one, source 1) and the tube list (source 2) and searches the
 * new source for the text typed.
 */
public class SourceCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final Devabhridguru_MainActivity_DF activity;

    public SourceCheckedChangeListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_one gives 1, and every other id, including one from a cleared group, gives 2.
        activity.sourceType = checkedId == R.id.rb_one ? 1 : 2;
        // Clicking the icon runs the new source through the same handler a tap would use, so an
        // empty search field changes the source without loading anything.
        activity.searchIcon.performClick();
    }
}
