package app.playlist;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * Manages status when selecting a playlist from the list of current playlists.
 * <p/>
 * Also closes the {@link Cursor} object with the results of the query to the
 * {@link app.playlist.db.PlaylistDatabase}.
 */
public final class PlaylistSelectListener implements DialogInterface.OnClickListener {
    /** Context for operations that need it. */
    public final Context context;

    /** Cursor with the query results, to be closed at the end of this callback. */
    public final Cursor cursor;

    /** Callback for managing the playlist result. */
    public final PlaylistHelper.PlaylistCallback callback;

    /**
     * Public constructor assigns the context, cursor and callback.
     *
     * @param context
     * @param cursor
     * @param callback
     */
    public PlaylistSelectListener(Context context, Cursor cursor,
            PlaylistHelper.PlaylistCallback callback) {
        super();
        this.context = context;
        this.cursor = cursor;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     *
     * Parses the selected playlist position and returns the playlist id to the callback.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PlaylistHelper.selectedPosition < 0) {
            Toast.makeText(context, R.string.error_select_playlist, Toast.LENGTH_SHORT).show();
        } else {
            cursor.moveToPosition(PlaylistHelper.selectedPosition);
            final Integer playlistId = cursor.getInt(cursor
                    .getColumnIndex("_id"));

            if (callback != null) {
                callback.onPlaylistSelected(playlistId);
            }
        }

        PlaylistHelper.closeCursor(cursor);
    }
}
