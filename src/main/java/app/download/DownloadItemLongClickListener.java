/*
 * Long press toggles the row's song id in selectedIds and flips that row's checkbox itself, then
 * only updates the action mode without requerying.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.dorreRex.hindiDubbedMovies2K20.R;

public class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final DownloadFragment fragment;

    public DownloadItemLongClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        DownloadFragment.getCursor(fragment).moveToPosition(position);
        final Integer songId = DownloadFragment.getCursor(fragment).getInt(DownloadFragment.getCursor(fragment).getColumnIndex("_id"));

        if (songId != null) {
            final CheckBox checkBox = (CheckBox) v.findViewById(R.id.song_checkbox);
            if (DownloadFragment.getSelectedIds(fragment).contains(songId)) {
                // The checkbox is changed in place because updateViews is not called here.
                checkBox.setChecked(false);
                DownloadFragment.getSelectedIds(fragment).remove(songId);
            } else {
                checkBox.setChecked(true);
                DownloadFragment.getSelectedIds(fragment).add(songId);
            }
            fragment.updateActionMode();
        }
        // Returning true consumes the long press, so the list does not also deliver an item click
        // for it.
        return true;
    }
}
