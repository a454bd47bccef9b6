/*
 * Drop handler given to the download list view that forwards each drop to the fragment's
 * dropListener.
 */
package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP.Hiranyagarbha_DDListView_PP;

public class SongDropListener implements Hiranyagarbha_DDListView_PP.DropListener {

    public final DownloadFragment fragment;

    public SongDropListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrop(int from, int to) {
        // from and to are passed on unchanged.
        DownloadFragment.getDropListener(fragment).onDrop(from, to);
    }
}
