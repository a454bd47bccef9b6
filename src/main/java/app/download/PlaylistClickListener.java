/*
 * Opens the song list for a tapped playlist, using the member URI built from the playlist's id and
 * its name as the title, with no filter.
 */
package app.download;

import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

public class PlaylistClickListener implements AdapterView.OnItemClickListener {
	public final PlaylistFragment fragment;

	public PlaylistClickListener(PlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Taps do nothing until a cursor is loaded, or while the database reports its directory as
		// not writable.
		if (PlaylistFragment.getCursor(fragment) != null && PlaylistFragment.getDatabase(fragment).directoryWritable) {
			PlaylistFragment.getCursor(fragment).moveToPosition(position);
			int playlistId = PlaylistFragment.getCursor(fragment).getInt(PlaylistFragment.getCursor(fragment).
							getColumnIndex(MediaStore.Audio.Playlists._ID));

			// A null filter shows every member of the playlist.
			PlaylistFragment.startSongActivity(fragment, PlaylistFragment.getCursor(fragment).getString(PlaylistFragment.getCursor(fragment).
							getColumnIndex(MediaStore.Audio.Playlists.NAME)),
							MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), null);
		}
	}

}
