package app.playlist;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Accepts any {@link DialogInterface.OnClickListener} callback and closes the given {@link Cursor}.
 */
public final class CloseCursorClickListener implements DialogInterface.OnClickListener {
    /** The cursor to close. */
    public final Cursor cursor;

    /**
     * Public constructor
     */
    public CloseCursorClickListener(Cursor cursor) {
        this.cursor = cursor;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     *
     * Closes the cursor when the callback is called.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistHelper.closeCursor(cursor);
    }

}
