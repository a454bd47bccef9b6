/*
 * Starts a fresh search. It stores the trimmed text as the activity's query, empties the adapter's
 * songs and pending items, sets paging back to page 1 and re-enables loading on the list. It then
 * hides the keyboard, shows the progress bar and asks the activity to load.
 */
package app.music.core.mp3.lite.ui;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * Searches the chosen source for the text typed, from its first page. An empty text is left
 * alone.
 */
public class SearchClickListener implements View.OnClickListener {

    public final Devabhridguru_MainActivity_DF activity;

    public SearchClickListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.searchField.getText().toString().trim();
        // Text made only of spaces trims to empty, so the current results and query stay as they
        // were.
        if (text.isEmpty()) {
            return;
        }
        activity.query = text;
        activity.adapter.songs.clear();
        activity.adapter.pending.clear();
        activity.adapter.page = 1;
        // Clearing and notifying before loadSongs makes the list show empty while the progress bar
        // runs.
        activity.adapter.notifyDataSetChanged();
        activity.songList.setEnable(true);
        activity.hideKeyboard(activity.searchField.getWindowToken());
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadSongs();
    }
}
