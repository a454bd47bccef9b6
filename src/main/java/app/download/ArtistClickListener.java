/*
 * Turns a tap on an artist row into opening that artist's songs. It moves the fragment's loaded
 * artist cursor to the tapped position, reads the artist id and name, and asks the fragment to
 * open the external audio list filtered to that artist.
 */
package app.download;

import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

public class ArtistClickListener implements AdapterView.OnItemClickListener {

    public final ArtistFragment fragment;

    public ArtistClickListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens until the loader has delivered a cursor.
        if (ArtistFragment.getCursor(fragment) != null) {
            ArtistFragment.getCursor(fragment).moveToPosition(position);
            int artistId = ArtistFragment.getCursor(fragment).getInt(ArtistFragment.getCursor(fragment).getColumnIndex(MediaStore.Audio.Artists._ID));
            // The artist name becomes the screen title; artist id 7 gives the filter "artist_id =
            // 7".
            ArtistFragment.openSongs(fragment, ArtistFragment.getCursor(fragment).getString(ArtistFragment.getCursor(fragment).getColumnIndex(MediaStore.Audio.Artists.ARTIST)), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.ARTIST_ID + " = " + artistId);
        }
    }
}
