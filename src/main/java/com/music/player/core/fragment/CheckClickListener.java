/*
 * On a checkbox tap, flips audioId in the fragment's selected collection, then asks the fragment
 * to update its action mode and redraw the check states, in that order.
 */
package com.music.player.core.fragment;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;

/**
 * Toggles one song row's audio id in the selection when its checkbox is tapped.
 */
public class CheckClickListener implements View.OnClickListener {

    public final Hiranyagarbha_LibrarySongView_PP.SongCursorAdapter owner;
    /**
     * Boxed as Integer, so contains and remove are given an element, never an index.
     */
    public final Integer audioId;

    public CheckClickListener(Hiranyagarbha_LibrarySongView_PP.SongCursorAdapter owner, Integer audioId) {
        this.owner = owner;
        this.audioId = audioId;
    }

    @Override
    public void onClick(View v) {
        Hiranyagarbha_LibrarySongView_PP songView = owner.fragment;
        if (songView.selected.contains(audioId)) {
            songView.selected.remove(audioId);
        } else {
            songView.selected.add(audioId);
        }
        songView.updateActionMode();
        songView.refreshCheckStates();
    }
}
