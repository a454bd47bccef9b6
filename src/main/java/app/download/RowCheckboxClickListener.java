/*
 * Selection toggle bound to one row's checkbox. The song id and checkbox are captured when the row
 * is bound.
 */
package app.download;

import android.view.View;
import android.widget.CheckBox;

/**
 * Toggles one queue row's song in the selection when its checkbox handle is tapped.
 */
public class RowCheckboxClickListener implements View.OnClickListener {
	public final QueueFragment.QueueAdapter owner;
	/**
	 * The song this row showed when the listener was made.
	 */
	public final Integer songId;
	public final CheckBox checkBox;

	public RowCheckboxClickListener(QueueFragment.QueueAdapter owner, Integer songId, CheckBox checkBox) {
		this.owner = owner;
		this.songId = songId;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		// Same toggle as the long press: the checkbox state always follows membership in the
		// shared set.
		if (QueueFragment.getSelectedIds(owner.fragment).contains(songId)) {
			QueueFragment.getSelectedIds(owner.fragment).remove(songId);
			checkBox.setChecked(false);
		} else {
			QueueFragment.getSelectedIds(owner.fragment).add(songId);
			checkBox.setChecked(true);
		}
		// The action bar is updated after every change to the selection.
		owner.fragment.updateActionMode();
	}
}
