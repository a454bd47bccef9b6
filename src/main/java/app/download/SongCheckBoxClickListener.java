/*
 * Row checkbox handler for DownloadAdapter that toggles its song id in the fragment's selectedIds,
 * then updates the action mode and requeries so rows redraw.
 */
package app.download;

import android.view.View;

public class SongCheckBoxClickListener implements View.OnClickListener {

    public final DownloadFragment.DownloadAdapter owner;

    public final Integer songId;

    public SongCheckBoxClickListener(DownloadFragment.DownloadAdapter owner, Integer songId) {
        this.owner = owner;
        this.songId = songId;
    }

    @Override
    public void onClick(View v) {

        // songId is an Integer, so remove(Object) deletes that id value and not the element at
        // that index.
        if (DownloadFragment.getSelectedIds(owner.fragment).contains(songId)) {
            DownloadFragment.getSelectedIds(owner.fragment).remove(songId);
        } else {
            DownloadFragment.getSelectedIds(owner.fragment).add(songId);
        }
        owner.fragment.updateActionMode();
        owner.fragment.updateViews();
    }
}
