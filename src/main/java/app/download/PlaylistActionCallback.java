/*
 * Drives the contextual action mode for the playlist chosen by a long press, reading the selected
 * id and helpers through PlaylistFragment's static accessors. Delete removes that playlist from
 * the media store and reloads the list. Play replaces the downloads playlist in the local database
 * with the chosen playlist's members and restarts playback from its first song. Delete, a
 * completed play and the end of the mode each clear the selected id.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.PlaylistDatabase;

public class PlaylistActionCallback implements ActionMode.Callback
{
	public final PlaylistFragment playlistFragment;

	public PlaylistActionCallback(PlaylistFragment fragment)
	{
		this.playlistFragment = fragment;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.hiranyagarbha_playlistcontext, menu);

		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// False tells the framework the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem)
	{
		switch (menuItem.getItemId())
		{
		case R.id.delete_playlist:
			PlaylistDatabase database = PlaylistFragment.getDatabase(playlistFragment);
			long deleteId = PlaylistFragment.getPlaylistId(playlistFragment);

			// The media store row is deleted only when storage is writable, but the selection is
			// cleared and the list reloaded either way.
			if (database.storageWritable) {
				Uri deleteUri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, deleteId);
				database.resolver.delete(deleteUri, null, null);
			}

			PlaylistFragment.setPlaylistId(playlistFragment, null);
			playlistFragment.refreshActionMode();
			PlaylistFragment.restartLoader(playlistFragment);

			break;
		case R.id.playlist_menu_play:
			if (PlaylistFragment.getDatabase(playlistFragment).storageWritable)
			{
				ContentResolver resolver = PlaylistFragment.getContentResolver(playlistFragment);

				Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", PlaylistFragment.getPlaylistId(playlistFragment));
				// All columns of the selected playlist's member rows.
				Cursor cursor = resolver.query(uri, null, null, null, null);

				PlaylistDatabase session = PlaylistFragment.getDatabase(playlistFragment);
				Long playlistId = PlaylistDatabase.DOWNLOADS_PLAYLIST_ID;
				// Empties the downloads playlist first; the named parameter is bound from the
				// one-element argument array holding DOWNLOADS_PLAYLIST_ID.
				session.database.execSQL("DELETE FROM song WHERE playlist_id = :playlistId", new String[]{playlistId.toString()});
				session.refreshDownloads(playlistId);

				// Copies the members into the downloads playlist in cursor order, taking each song
				// id from the AUDIO_ID column.
				PlaylistFragment.getDatabase(playlistFragment).insertSongsFromCursor(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, cursor, MediaStore.Audio.Playlists.Members.AUDIO_ID);

				PlaylistFragment.setPlaylistId(playlistFragment, null);
				// Index 0 makes playback start at the first copied song; loadCurrentSong and
				// refreshPlayback then pick it up in that order.
				PlaylistFragment.getSettings(playlistFragment).setCurrentSongIndex(0);

				PlaylistFragment.getDatabase(playlistFragment).loadCurrentSong();
				PlaylistFragment.getHostActivity(playlistFragment).refreshPlayback();

				// Closed only after the copy, which reads every row.
				cursor.close();
			}
			break;
		}

		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		// Drops the selection however the mode ends, whether by the close button or after an
		// action.
		PlaylistFragment.setPlaylistId(playlistFragment, null);
		// Cleared so that the next long press starts a new mode.
		playlistFragment.application.setActionMode(null);
	}

}
