/*
 * Overrides nothing, so onPlaylistSelected adds the selected songs to the given playlist id and
 * clears the selection exactly as PlaylistCallback does.
 */
package com.music.player.core.fragment;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;

/**
 * Adds the selected songs to the playlist just created; the same work as {@link PlaylistCallback}.
 */
public class PlaylistCreateCallback extends PlaylistCallback {

    public PlaylistCreateCallback(Hiranyagarbha_LibrarySongView_PP songView) {
        super(songView);
    }
}
