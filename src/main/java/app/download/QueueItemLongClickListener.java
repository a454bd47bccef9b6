/*
 * Handles a long press on a queue row by toggling that song in the shared selection set. It reads
 * the song id through the cursor, flips the row's checkbox to match, and lets the fragment show or
 * update the action bar.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.dorreRex.hindiDubbedMovies2K20.R;

public class QueueItemLongClickListener implements AdapterView.OnItemLongClickListener {
	public final QueueFragment fragment;

	public QueueItemLongClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Toggles the pressed song in the selection and flips its row's checkbox.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		QueueFragment.getCursor(fragment).moveToPosition(position);
		// Kept as an Integer so that contains, remove and add work on the id value, never on a
		// position, whatever collection getSelectedIds returns.
		Integer songId = QueueFragment.getCursor(fragment).getInt(QueueFragment.getCursor(fragment).getColumnIndex("_id"));
		CheckBox checkBox = (CheckBox) v.findViewById(R.id.song_checkbox);
		if (QueueFragment.getSelectedIds(fragment).contains(songId)) {
			QueueFragment.getSelectedIds(fragment).remove(songId);
			checkBox.setChecked(false);
		} else {
			QueueFragment.getSelectedIds(fragment).add(songId);
			checkBox.setChecked(true);
		}
		// The action bar is brought in line with the selection just changed.
		fragment.updateActionMode();
		// Returning true consumes the long press, so no ordinary item click is also sent for it.
		return true;
	}
}
