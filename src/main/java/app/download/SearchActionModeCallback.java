/*
 * Backs the contextual action bar for selected search results: play opens the queue, add-to-queue
 * inserts the selected songs into the downloads playlist and reports how many, and download hands
 * off to saveQueue. Closing the bar clears the selection, refreshes the views and drops the
 * application's reference to the bar.
 */
package app.download;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import app.playlist.db.PlaylistDatabase;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

public class SearchActionModeCallback implements ActionMode.Callback {
	public final Hiranyagarbha_SearchView_PP searchView;

	public SearchActionModeCallback(Hiranyagarbha_SearchView_PP searchView) {
		this.searchView = searchView;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.song_menu_play:
			Hiranyagarbha_SearchView_PP.openQueue(searchView);
			return true;
		case R.id.song_add_queue:
			Hiranyagarbha_SearchView_PP.getPlaylistDatabase(searchView).insertSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView));
			// The toast reads the selection size before the clear below, e.g. 3 selected songs
			// report 3; clearing first would report 0.
			Toast.makeText(
				Hiranyagarbha_SearchView_PP.getHostActivity(searchView),
				Hiranyagarbha_SearchView_PP.getHostActivity(searchView).getResources().getString(R.string.added_to_queue, Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).size()),
				Toast.LENGTH_SHORT
			).show();
			Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).clear();
			// Refreshes the bar after the selection has been emptied.
			searchView.updateActionMode();
			return true;
		case R.id.song_download:
			Hiranyagarbha_SearchView_PP.saveQueue(searchView);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.hiranyagarbha_searchcontext, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		Hiranyagarbha_SearchView_PP.getSelectedSongs(searchView).clear();
		searchView.refreshViews();
		Hiranyagarbha_SearchView_PP.getMainApplication(searchView).setActionMode(null);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False tells the framework the menu needed no update.
		return false;
	}
}
