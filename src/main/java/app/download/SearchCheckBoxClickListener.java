/*
 * Row checkbox handler that adds the row's AppEntry to the search view's selected songs or removes
 * it if already there, then updates the action mode and refreshes the views.
 */
package app.download;

import android.view.View;

import app.playlist.db.AppEntry;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

public class SearchCheckBoxClickListener implements View.OnClickListener {

    public final Hiranyagarbha_SearchView_PP.SongAdapter owner;

    public final AppEntry song;

    public SearchCheckBoxClickListener(Hiranyagarbha_SearchView_PP.SongAdapter songAdapter, AppEntry song) {
        this.owner = songAdapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // The check uses the same song object given at construction, so each bind's listener
        // toggles the song of its own row.
        if (Hiranyagarbha_SearchView_PP.getSelectedSongs(owner.searchView).contains(song)) {
            Hiranyagarbha_SearchView_PP.getSelectedSongs(owner.searchView).remove(song);
        } else {
            Hiranyagarbha_SearchView_PP.getSelectedSongs(owner.searchView).add(song);
        }

        owner.searchView.updateActionMode();
        owner.searchView.refreshViews();
    }
}
