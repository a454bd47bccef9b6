/*
 * Long press on a playlist row selects it: the row's playlist id is stored in the fragment, which
 * then refreshes its action mode to act on that playlist.
 */
package app.download;

import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

public class PlaylistLongClickListener implements AdapterView.OnItemLongClickListener {
	public final PlaylistFragment fragment;

	public PlaylistLongClickListener(PlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (PlaylistFragment.getCursor(fragment) != null) {
			PlaylistFragment.getCursor(fragment).moveToPosition(position);
			PlaylistFragment.setPlaylistId(fragment,
					Long.valueOf(PlaylistFragment.getCursor(fragment).getLong(PlaylistFragment.getCursor(fragment).
							getColumnIndex(MediaStore.Audio.Playlists._ID))));

			fragment.refreshActionMode();
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
