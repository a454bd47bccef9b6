/*
 * Reads the song id from the fragment's cursor at the pressed position, flips it in selected, sets
 * the row's checkbox to match, and updates the action mode.
 */
package com.music.player.core.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * A long press toggles the song in or out of the selection, like a tap.
 */
public class SongLongClickListener implements AdapterView.OnItemLongClickListener {

    public final Hiranyagarbha_LibrarySongView_PP songView;

    public SongLongClickListener(Hiranyagarbha_LibrarySongView_PP songView) {
        this.songView = songView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // With no cursor nothing changes, yet the press is still consumed.
        if (songView.cursor != null) {
            songView.cursor.moveToPosition(position);
            // The column name comes from getIdColumn, so the same code reads whichever id column
            // the cursor holds.
            Integer songId = songView.cursor.getInt(songView.cursor.getColumnIndex(songView.getIdColumn()));
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.song_checkbox);
            if (songView.selected.contains(songId)) {
                songView.selected.remove(songId);
                checkBox.setChecked(false);
            } else {
                songView.selected.add(songId);
                checkBox.setChecked(true);
            }
            songView.updateActionMode();
        }
        // Returning true marks the long press as handled, so no ordinary item click follows it.
        return true;
    }
}
