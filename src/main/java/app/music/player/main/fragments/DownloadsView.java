/*
 * Reuses the library song view. After the superclass builds the view, its query is pointed at the
 * members of the download playlist in the external MediaStore volume.
 */
package app.music.player.main.fragments;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;

/**
 * The library's downloads page: the songs of the "TinyTunes Downloads" playlist, newest first.
 */
public class DownloadsView extends Hiranyagarbha_LibrarySongView_PP {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Integer playlistId = playlistManager.getDownloadPlaylistId();
        // A null id means no download playlist was found. The view then keeps whatever query the
        // superclass set up.
        if (playlistId != null) {
            setQuery(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), null, "TinyTunes Downloads");
        }
        return v;
    }
}
