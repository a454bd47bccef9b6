package app.playlist;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.playlist.db.PlaylistDatabase;

import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * Inserts the new playlist into the databse and returns the playlist id to the callback.
 */
public final class CreatePlaylistListener implements DialogInterface.OnClickListener {

    /** Input for playlist name. */
    public final EditText input;

    /** {@link PlaylistDatabase} object to add the new playlist. */
    public final PlaylistDatabase playlists;

    /** Context for the dialog. */
    public final Context context;

    /** Callback to perform after creating the list. */
    public final PlaylistHelper.PlaylistCallback callback;

    /**
     * Public constructor assigns the data members.
     *
     * @param input
     * @param playlists
     * @param context
     * @param callback
     */
    public CreatePlaylistListener(EditText input, PlaylistDatabase playlists, Context context,
            PlaylistHelper.PlaylistCallback callback) {
        super();
        this.input = input;
        this.playlists = playlists;
        this.context = context;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     *
     * Creates the new playlist and returns its id to the callback.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String playlistName = input.getText().toString();
        // check that a name was entered
        if (playlistName.length() > 0) {
            // create the playlist
            final Integer newPlaylistId = playlists.createPlaylist(playlistName);
            if (newPlaylistId == -1) {
                Toast.makeText(context, R.string.error_creating_playlist, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (callback != null) {
                callback.onPlaylistSelected(newPlaylistId);
            }
        } else {
            Toast.makeText(context, R.string.create_playlist_name_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
