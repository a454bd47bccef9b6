/*
 * Turns a drag-and-drop in the queue list into a move in the downloads playlist. List positions
 * are mapped to song ids through the fragment's cursor. The playlist is then reloaded and the
 * queue view is updated.
 */
package app.download;

import app.playlist.db.PlaylistDatabase;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP.Hiranyagarbha_DDListView_PP;

public class QueueDropListener implements Hiranyagarbha_DDListView_PP.DropListener {
	public final QueueFragment fragment;

	public QueueDropListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Moves the dragged song to the drop row's place in the queue; the current song index then
	 * follows the playing song to its new position.
	 */
	@Override
	public void onDrop(int from, int to) {
		// The cursor's row order matches the list's, so moving to the dragged row gives the
		// dragged song's id.
		QueueFragment.getCursor(fragment).moveToPosition(from);
		int songId = QueueFragment.getCursor(fragment).getInt(QueueFragment.getCursor(fragment).getColumnIndex("_id"));
		// The song now at the drop row is the move target. For example, dragging row 3 onto row 1
		// calls moveSong(DOWNLOADS_PLAYLIST_ID, id of row 3, id of row 1). The cursor is left on
		// the drop row.
		QueueFragment.getCursor(fragment).moveToPosition(to);
		QueueFragment.getSongStore(fragment).moveSong(
			PlaylistDatabase.DOWNLOADS_PLAYLIST_ID,
			songId,
			QueueFragment.getCursor(fragment).getInt(QueueFragment.getCursor(fragment).getColumnIndex("_id"))
		);
		// The downloads are reloaded so that later reads of the cursor show the new order.
		QueueFragment.getSongStore(fragment).refreshDownloads(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID);
		fragment.updateQueueVisibility();
	}
}
