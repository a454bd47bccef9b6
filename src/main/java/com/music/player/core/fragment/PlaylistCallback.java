/*
 * Receives the chosen playlist's id, passes the fragment's selected ids to
 * playlistManager.addMembers, and then clears the selection.
 */
package com.music.player.core.fragment;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;

import app.playlist.PlaylistHelper;

/**
 * Adds the selected songs to the playlist chosen in the dialog, then ends the selection.
 */
public class PlaylistCallback implements PlaylistHelper.PlaylistCallback {

    public final Hiranyagarbha_LibrarySongView_PP songView;

    public PlaylistCallback(Hiranyagarbha_LibrarySongView_PP songView) {
        this.songView = songView;
    }

    @Override
    public void onPlaylistSelected(Integer playlistId) {
        // addMembers is handed the live selected collection, so it must run before clearSelection.
        songView.playlistManager.addMembers(playlistId, songView.selected);
        songView.clearSelection();
    }
}
