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
        // The cursor must sit on the tapped row before _id is read.
        DownloadFragment.getCursor(fragment).moveToPosition(position);
        final Integer id2 = DownloadFragment.getCursor(fragment).getInt(DownloadFragment.getCursor(fragment).getColumnIndex("_id"));

        if (id2 != null) {
            if (DownloadFragment.getSelectedIds(fragment).contains(id2)) {
                DownloadFragment.getSelectedIds(fragment).remove(id2);
            } else {
                DownloadFragment.getSelectedIds(fragment).add(id2);
            }
            // The tap toggles the id in the selection, so the action mode and the list rows are
            // both refreshed.
            fragment.updateActionMode();
            fragment.updateViews();
        }
    }
}
