/*
 * Toggles the tapped row's song id in the fragment's selectedIds, then updates the action mode and
 * requeries so rows redraw their checkboxes.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;

public class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    public final DownloadFragment fragment;

    public DownloadItemClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The ListView position is used as the cursor row with no offset.
        DownloadFragment.getCursor(fragment).moveToPosition(position);
        final Integer songId = DownloadFragment.getCursor(fragment).getInt(DownloadFragment.getCursor(fragment).getColumnIndex("_id"));

        if (songId != null) {
            if (DownloadFragment.getSelectedIds(fragment).contains(songId)) {
                // songId is an Integer, so remove(Object) runs and deletes that id value, not the
                // element at that index.
                DownloadFragment.getSelectedIds(fragment).remove(songId);
            } else {
                DownloadFragment.getSelectedIds(fragment).add(songId);
            }
            fragment.updateActionMode();
            fragment.updateViews();
        }
    }
}
