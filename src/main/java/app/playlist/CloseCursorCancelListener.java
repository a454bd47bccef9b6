package app.playlist;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Accepts any {@link DialogInterface.OnCancelListener} callback and closes the given {@link Cursor}.
 */
public final class CloseCursorCancelListener implements DialogInterface.OnCancelListener {
    /** The cursor to close. */
    public final Cursor cursor;

    /**
     * Public constructor
     */
    public CloseCursorCancelListener(Cursor cursor) {
        super();
        this.cursor = cursor;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     *
     * Closes the cursor when the callback is called.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        PlaylistHelper.closeCursor(cursor);
    }
}
