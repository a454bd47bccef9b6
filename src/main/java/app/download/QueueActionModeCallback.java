/*
 * Drives the contextual action bar shown while queue songs are selected. It inflates the queue
 * context menu and passes delete and download presses to the fragment. When the bar closes, it
 * empties the selected-id set shared with the row listeners, redraws the rows and clears the
 * application's stored action mode.
 */
package app.download;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.dorreRex.hindiDubbedMovies2K20.R;

public class QueueActionModeCallback implements ActionMode.Callback {
	public final QueueFragment fragment;

	public QueueActionModeCallback(QueueFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Removes the selected songs from the queue, or copies the selected streamed songs to the
	 * download list.
	 */
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.delete:
			QueueFragment.removeSelected(fragment);
			return true;
		case R.id.song_download:
			QueueFragment.saveLocalSongs(fragment);
			return true;
		default:
			// Any other item is left unhandled, so it can be handled elsewhere.
			return false;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.hiranyagarbha_queuecontext, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// The selection is emptied before the redraw, so the redrawn rows see no song as selected.
		QueueFragment.getSelectedIds(fragment).clear();
		fragment.updateVisibleRows();
		QueueFragment.getMainApplication(fragment).setActionMode(null);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// false tells the framework the menu needs no change when it is prepared again.
		return false;
	}
}
