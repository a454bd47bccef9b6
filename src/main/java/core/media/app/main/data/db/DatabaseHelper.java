/*
 * Creates the schema from TABLES: onCreate walks the array two entries at a time and makes one
 * table per name, with an auto-increment _id followed by the listed columns. onUpgrade drops every
 * listed table and calls onCreate, so any version change starts again from empty tables,
 * favourites and downloads included.
 */
package core.media.app.main.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The movie provider's database: one table per provider path, each with an _id and the key
 * column the provider's single-row routes filter by (plus the columns the screens read).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "movies.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number is above the stored version, so a
     * table added to TABLES reaches existing installs only if this is raised.
     */
    public static final int DATABASE_VERSION = 1;

    /** Table name followed by its columns, in pairs. */
    public static final String[] TABLES = {
            "movies", "id TEXT",
            "videos", "movie_id TEXT",
            "reviews", "movie_id TEXT",
            "genres", "movie_id TEXT",
            "favourites_movies", "id TEXT, name TEXT, cover TEXT",
            "tv", "id TEXT",
            "similar_movies", "id_old TEXT",
            "cast", "movie_id TEXT",
            "people", "id TEXT",
            "crew", "movie_id TEXT",
            "movie_details", "id TEXT",
            "favourites_tv", "id TEXT",
            "tv_details", "id TEXT",
            "tv_creator", "tv_id TEXT",
            "tv_episode_runtime", "tv_id TEXT",
            "tv_genres", "tv_id TEXT",
            "tv_networks", "tv_id TEXT",
            "tv_seasons", "tv_id TEXT",
            "tv_videos", "tv_id TEXT",
            "tv_cast", "tv_id TEXT",
            "similar_tv", "id_old TEXT",
            "tv_episode_crew", "episode_id TEXT",
            "tv_episode_guest_star", "episode_id TEXT",
            "tv_episode", "id TEXT",
            "tv_season_details", "season_id TEXT",
            "servers", "movie_id TEXT",
            "episode", "movie_id TEXT",
            "download", "id_download TEXT, name TEXT, file_path TEXT, movie_id TEXT, imdb TEXT, alias TEXT, cover TEXT",
            "stream", "alias TEXT",
            "subtitleoffline", "movie_id TEXT"
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TABLES must keep an even length; with an odd length, TABLES[i + 1] would run past the
        // end on the last name.
        for (int i = 0; i < TABLES.length; i += 2) {
            // Double quotes make each name an identifier even where it is also an SQL keyword, as
            // cast is. The download pair, for example, runs CREATE TABLE "download" (_id INTEGER
            // PRIMARY KEY AUTOINCREMENT, id_download TEXT, …).
            db.execSQL("CREATE TABLE \"" + TABLES[i] + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + TABLES[i + 1] + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = 0; i < TABLES.length; i += 2) {
            db.execSQL("DROP TABLE IF EXISTS \"" + TABLES[i] + "\"");
        }
        onCreate(db);
    }
}
