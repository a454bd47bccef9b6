package movies.app.core.base.schema;

/**
 * Columns of the download table that the download list reads.
 */
public class DownloadColumns {

    public static final String[] PROJECTION = {
            "_id", "id_download", "name", "file_path", "movie_id", "imdb", "alias", "cover"
    };
}
