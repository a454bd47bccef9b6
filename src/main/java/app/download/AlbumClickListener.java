/*
 * Turns a tap on an album row into opening that album's songs. It moves the fragment's loaded
 * album cursor to the tapped position, reads the album id and name, and asks the fragment to open
 * the external audio list filtered to that album.
 */
package app.download;

import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

public class AlbumClickListener implements AdapterView.OnItemClickListener {

    public final AlbumFragment fragment;

    public AlbumClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive before the loader has delivered a cursor do nothing.
        if (AlbumFragment.getCursor(fragment) != null) {
            AlbumFragment.getCursor(fragment).moveToPosition(position);
            int albumId = AlbumFragment.getCursor(fragment).getInt(AlbumFragment.getCursor(fragment).getColumnIndex(MediaStore.Audio.Albums._ID));
            // The filter is a selection on the album id column, so album id 42 gives "album_id =
            // 42".
            AlbumFragment.openSongs(fragment, AlbumFragment.getCursor(fragment).getString(AlbumFragment.getCursor(fragment).getColumnIndex(MediaStore.Audio.Albums.ALBUM)), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.ALBUM_ID + " = " + albumId);
        }
    }
}
