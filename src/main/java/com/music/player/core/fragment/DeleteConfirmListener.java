/*
 * For each selected id, builds the song's media store Uri, reads the file path from its DATA
 * column, deletes that file, and then deletes the row. Afterwards the selection is emptied, the
 * action mode is updated and the song list is reloaded.
 */
package com.music.player.core.fragment;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;

import java.io.File;

/**
 * Deletes the selected songs, their files and their media library rows, once the user confirms.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Hiranyagarbha_LibrarySongView_PP songView;

    public DeleteConfirmListener(Hiranyagarbha_LibrarySongView_PP songView) {
        this.songView = songView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (Integer audioId : songView.selected) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
            // The path is read before the row is deleted, because once the row is gone there is
            // nothing left to look it up from.
            Cursor cursor = songView.playlistManager.resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            // A null cursor or a row with no path skips only the file step; the row delete still
            // runs.
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    new File(cursor.getString(0)).delete();
                }
                cursor.close();
            }
            songView.playlistManager.resolver.delete(uri, null, null);
        }
        songView.selected.clear();
        songView.updateActionMode();
        songView.reloadSongs();
    }
}
