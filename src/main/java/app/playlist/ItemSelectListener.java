package app.playlist;

import android.content.DialogInterface;

/**
 * Handle the selection of an item from the list.
 */
public final class ItemSelectListener implements DialogInterface.OnClickListener {
    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistHelper.selectedPosition = which;
    }
}
