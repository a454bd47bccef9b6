/*
 * Static state and a callback type for the playlist dialogs. selectedPosition is shared across the
 * whole process and keeps the last choice until something resets it.
 */
package app.playlist;

import android.database.Cursor;

/**
 * State and helpers shared by the listeners of the playlist dialogs.
 */
public final class PlaylistHelper {

    /** Position chosen in the add-to-playlist list; -1 while nothing is chosen. */
    public static int selectedPosition = -1;

    /**
     * Receives the id of the playlist that was chosen or created.
     */
    public interface PlaylistCallback {
        void onPlaylistSelected(Integer playlistId);
    }

    /**
     * Closes the dialog's cursor, which is null when the playlists could not be queried.
     */
    public static void closeCursor(Cursor cursor) {
        // Checking isClosed first makes a second call do nothing instead of closing the cursor
        // again.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
