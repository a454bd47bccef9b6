/*
 * Collects MediaScannerConnection results and refreshes the media library once a batch is done.
 * Each completed path is appended to the shared list. When the list size reaches the number of
 * expected paths, the library is refreshed and the list emptied for the next batch.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

import java.util.List;
import java.util.Set;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Hiranyagarbha_MainActivity_PP activity;
    public final List paths;
    public final Set expectedPaths;

    public MediaScanListener(Hiranyagarbha_MainActivity_PP activity, List paths, Set expectedPaths) {
        this.activity = activity;
        this.paths = paths;
        this.expectedPaths = expectedPaths;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        paths.add(path);
        // once every expected file has been scanned, refresh and start over
        if (paths.size() >= expectedPaths.size()) {
            activity.mediaLibrary.refresh();
            paths.clear();
        }
    }

}
