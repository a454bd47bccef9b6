/*
 * Tapping a search result toggles its AppEntry in the search view's selected songs, then redraws
 * the rows and updates the action mode.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;

import app.playlist.db.AppEntry;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final Hiranyagarbha_SearchView_PP searchView;

    public SearchItemClickListener(Hiranyagarbha_SearchView_PP searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions outside the adapter's songs list are ignored, e.g. with five songs a tap at
        // position 5 does nothing.
        if ((position > -1) && (position < Hiranyagarbha_SearchView_PP.getSongAdapter(searchView).getSongs().size())) {
            try {
                final AppEntry song = (AppEntry) Hiranyagarbha_SearchView_PP.getSongAdapter(searchView).getSongs().get(position);

                // Each tap flips membership: a selected song is removed, an unselected one added.
                if (Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).contains(song)) {
                    Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).remove(song);
                } else {
                    Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).add(song);
                }

                // refreshViews redraws the rows with the new checkbox state before updateActionMode
                // runs. An exception in this block ends the tap with no further effect.
                searchView.refreshViews();
                searchView.updateActionMode();
            } catch (Exception ex) {
            }
        }

    }
}
