/*
 * The action mode's menu depends on how the song view is ordered. Remove-from-playlist shows only
 * in custom order that is not sorted by date, and delete shows in every other case, so exactly one
 * of them is visible. Clicked items hand off to static helpers or methods on the song view.
 * Closing the mode empties the selection, refreshes the checkboxes and clears the application's
 * action mode.
 */
package app.download;

import androidx.appcompat.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.PlaylistDatabase;

/**
 * Contextual menu for songs selected in the library song view. Every handled action works on
 * songView.selected.
 */
public class SongActionModeCallback
        implements ActionMode.Callback {
    public final Hiranyagarbha_LibrarySongView_PP songView;

    public SongActionModeCallback(Hiranyagarbha_LibrarySongView_PP songView) {
        this.songView = songView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.hiranyagarbha_librarysongcontext, menu);
        menu.findItem(R.id.remove_library_song)
                .setVisible(songView.customOrder && !songView.sortByDate);
        menu.findItem(R.id.delete_library_song)
                .setVisible(!songView.customOrder || songView.sortByDate);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the menu as onCreateActionMode built it, including the visibility
        // chosen there.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.song_menu_play:
                Hiranyagarbha_LibrarySongView_PP.playSelectedSongs(songView);
                return true;
            case R.id.add_to_queue:
                // Appends the selected song ids to the DOWNLOADS_PLAYLIST_ID playlist. The
                // selection is then cleared before updateActionMode, so the action mode reflects
                // the empty selection, and the songs are reloaded.
                songView.playlistManager.addSongsByIds(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, songView.selected);
                songView.selected.clear();
                songView.updateActionMode();
                songView.reloadSongs();
                return true;
            case R.id.add_to_existing:
                Hiranyagarbha_LibrarySongView_PP.showAddToPlaylistDialog(songView);
                break;
            case R.id.add_to_new:
                Hiranyagarbha_LibrarySongView_PP.showCreatePlaylistDialog(songView);
                return true;
            case R.id.remove_library_song:
                Hiranyagarbha_LibrarySongView_PP.removeSelectedFromPlaylist(songView);
                return true;
            case R.id.delete_library_song:
                songView.showDeleteConfirmation();
                return true;
        }


        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, so no selection outlives the action bar.
        songView.selected.clear();
        songView.refreshCheckStates();
        // Clearing the stored mode lets the next selection start a new one instead of reusing this
        // finished mode.
        songView.app.setActionMode(null);
    }
}
