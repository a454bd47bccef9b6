/*
 * Backs the contextual action bar of the download list: it inflates the context menu, deletes or
 * retries the selected entries, and resets the selection when the bar closes. All fragment state
 * is reached through DownloadFragment's static accessors, so the id list cleared here is the one
 * the fragment draws from.
 */
package app.download;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.PlaylistDatabase;

public class DownloadActionModeCallback implements ActionMode.Callback {
	public final DownloadFragment fragment;

	public DownloadActionModeCallback(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.delete:
			DownloadFragment.getSongStore(fragment).removeSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, DownloadFragment.getSelectedIds(fragment));
			// The download service is null while unbound; the database removal above still
			// happens, and only task cancelling is skipped.
			if (DownloadFragment.getDownloadService(fragment) != null) {
				DownloadFragment.getDownloadService(fragment).cancelTasks(DownloadFragment.getSelectedIds(fragment));
			}
			// Cleared only after both the removal and the cancelling have read the ids.
			DownloadFragment.getSelectedIds(fragment).clear();
			fragment.updateViews();
			fragment.updateActionMode();
			return true;
		case R.id.option_retry_downloads:
			DownloadFragment.retryDownloads(fragment);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.hiranyagarbha_downloadcontext, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		DownloadFragment.getSelectedIds(fragment).clear();
		fragment.updateViews();
		DownloadFragment.getMainApplication(fragment).setActionMode(null);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}
}
