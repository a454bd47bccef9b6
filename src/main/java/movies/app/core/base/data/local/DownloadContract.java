package movies.app.core.base.data.local;

import android.net.Uri;

/**
 * Where the movie provider keeps the downloaded movies: its "download" table.
 */
public class DownloadContract {

    public static final class DownloadEntry {
        /** The whole table; rows are picked by a selection on id_download or file_path. */
        public static final Uri CONTENT_URI = Uri.parse("content://com.dorreRex.hindiDubbedMovies2K20/download");

        public static Uri buildContentUri() {
            return CONTENT_URI;
        }
    }
}
