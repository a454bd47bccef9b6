/*
 * Applies a drag-and-drop reorder in the download list to the queue playlist. It reads the song
 * ids at the source and target cursor positions, asks the store to move the first onto the second,
 * and then refreshes the views.
 */
package app.download;

import app.playlist.db.PlaylistDatabase;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP.Hiranyagarbha_DDListView_PP;

public class DownloadDropListener implements Hiranyagarbha_DDListView_PP.DropListener {
	public final DownloadFragment fragment;

	public DownloadDropListener(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrop(int from, int to) {
		DownloadFragment.getCursor(fragment).moveToPosition(from);
		int songId = DownloadFragment.getCursor(fragment).getInt(DownloadFragment.getCursor(fragment).getColumnIndex("_id"));
		// The target id is read after this move, so the store receives the reorder as id to id
		// rather than as list positions.
		DownloadFragment.getCursor(fragment).moveToPosition(to);
		DownloadFragment.getSongStore(fragment).moveSong(
			PlaylistDatabase.QUEUE_PLAYLIST_ID,
			songId,
			DownloadFragment.getCursor(fragment).getInt(DownloadFragment.getCursor(fragment).getColumnIndex("_id"))
		);
		fragment.updateViews();
	}
}
