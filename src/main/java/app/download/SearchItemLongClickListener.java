/*
 * Long press toggles the pressed search result's AppEntry in the selected songs, flips that row's
 * checkbox directly and updates the action mode.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.playlist.db.AppEntry;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

public class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final Hiranyagarbha_SearchView_PP searchView;

    public SearchItemLongClickListener(Hiranyagarbha_SearchView_PP searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

        // Only positions inside the adapter's songs list act; others skip straight to returning
        // true.
        if ((position > -1) && (position < Hiranyagarbha_SearchView_PP.getSongAdapter(searchView).getSongs().size())) {
            try {
                final AppEntry song = (AppEntry) Hiranyagarbha_SearchView_PP.getSongAdapter(searchView).getSongs().get(position);
                // The tapped row's checkbox is flipped directly, so only updateActionMode is called
                // and not refreshViews.
                final CheckBox checkBox = (CheckBox) v.findViewById(R.id.song_checkbox);

                if (Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).contains(song)) {
                    checkBox.setChecked(false);
                    Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).remove(song);
                } else {
                    checkBox.setChecked(true);
                    Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).add(song);
                }

                searchView.updateActionMode();
            } catch (Exception ex) {
            }
        }
        // true is returned for every position and even after a caught exception, so the press is
        // always consumed and no item click follows.
        return true;
    }
}
