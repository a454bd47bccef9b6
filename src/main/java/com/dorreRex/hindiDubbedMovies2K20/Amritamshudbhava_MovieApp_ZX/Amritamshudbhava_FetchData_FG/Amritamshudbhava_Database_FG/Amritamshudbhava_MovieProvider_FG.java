/*
 * Exposes a local SQLite database through Android's ContentProvider interface, with each content
 * URI path mapped onto one table. A static UriMatcher turns an incoming URI into an integer code
 * from MatcherConstant. getType, query, insert, update, delete and bulkInsert each switch on that
 * code to pick the table and, for a 'path/segment' URI, a fixed key column that is compared with
 * the last path segment. All reads and writes go through the DatabaseHelper created in onCreate,
 * so onCreate must run before any other call. Writes notify observers of the request URI, and
 * update and delete do so only when rows changed; query registers each cursor on that same URI. An
 * unmatched URI raises UnsupportedOperationException, except in bulkInsert, which hands it to the
 * superclass.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_FetchData_FG.Amritamshudbhava_Database_FG;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import core.media.app.main.data.db.DatabaseHelper;
import core.media.app.main.data.db.MovieContract;

/**
 * Every entry point switches on URI_MATCHER.match(uri) rather than parsing paths itself. Adding a
 * table therefore means touching buildUriMatcher, MatcherConstant, getType and each method that
 * should accept it. A code left out of one method's switch reaches that method's default branch.
 */
public class Amritamshudbhava_MovieProvider_FG extends ContentProvider {

    /**
     * UriMatcher compares the authority exactly, so a URI with any other authority returns
     * NO_MATCH in every method even when its path is valid. The same string is also embedded in
     * every MIME type that getType builds.
     */
    private static final String AUTHORITY = "com.dorreRex.hindiDubbedMovies2K20";

    /**
     * Built once during class initialisation and only read afterwards. It is the single source of
     * codes for getType, query, insert, update, delete and bulkInsert.
     */
    public static final UriMatcher URI_MATCHER = buildUriMatcher();
    /**
     * Null until onCreate assigns it. Every data method dereferences it without a check, so they
     * rely on the platform calling onCreate first, and shutdown closes it.
     */
    public DatabaseHelper databaseHelper;

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // These strings are URI paths, not table names. Most equal their table, but the switches
        // below choose the table: for example, 'casts' reads table 'cast' and 'tv_similar' reads
        // 'similar_tv'.
        matcher.addURI(AUTHORITY, "movies", MatcherConstant.M_MOVIES);
        // The item segment is never parsed as a number. It is later bound as a string argument
        // against a key column that differs per table (id, movie_id, tv_id, episode_id and
        // others), so an item URI can name a parent key rather than one row.
        matcher.addURI(AUTHORITY, "movies/*", MatcherConstant.M_MOVIES_ID);

        // In query, update and delete, the videos item route compares the segment with movie_id,
        // so 'videos/550' addresses all video rows of movie 550.
        matcher.addURI(AUTHORITY, "videos", MatcherConstant.M_VIDEOS);
        matcher.addURI(AUTHORITY, "videos/*", MatcherConstant.M_VIDEOS_ID);

        matcher.addURI(AUTHORITY, "reviews", MatcherConstant.M_REVIEWS);
        matcher.addURI(AUTHORITY, "reviews/*", MatcherConstant.M_REVIEWS_ID);

        matcher.addURI(AUTHORITY, "genres", MatcherConstant.M_GENRES);
        matcher.addURI(AUTHORITY, "genres/*", MatcherConstant.M_GENRES_ID);

        matcher.addURI(AUTHORITY, "favourites_movies", MatcherConstant.M_FAVOURITES_MOVIES);
        matcher.addURI(AUTHORITY, "favourites_movies/*", MatcherConstant.M_FAVOURITES_MOVIES_ID);

        // The casts pair is served from table 'cast', and its item route filters on movie_id, so
        // 'casts/550' covers every cast row stored for that movie.
        matcher.addURI(AUTHORITY, "casts", MatcherConstant.M_CASTS);
        matcher.addURI(AUTHORITY, "casts/*", MatcherConstant.M_CASTS_ID);

        // The crews pair is served from table 'crew', and its item route also filters on movie_id.
        matcher.addURI(AUTHORITY, "crews", MatcherConstant.M_CREWS);
        matcher.addURI(AUTHORITY, "crews/*", MatcherConstant.M_CREWS_ID);

        // The similar_movies item route compares the segment with the id_old column in query,
        // update and delete.
        matcher.addURI(AUTHORITY, "similar_movies", MatcherConstant.M_SIMILAR_MOVIES);
        matcher.addURI(AUTHORITY, "similar_movies/*", MatcherConstant.M_SIMILAR_MOVIES_ID);

        // movie_details and people item routes both compare the segment with the id column.
        matcher.addURI(AUTHORITY, "movie_details", MatcherConstant.M_MOVIE_DETAILS);
        matcher.addURI(AUTHORITY, "movie_details/*", MatcherConstant.M_MOVIE_DETAILS_ID);

        matcher.addURI(AUTHORITY, "people", MatcherConstant.M_PEOPLE);
        matcher.addURI(AUTHORITY, "people/*", MatcherConstant.M_PEOPLE_ID);

        //TV-SHOW
        matcher.addURI(AUTHORITY, "tv", MatcherConstant.TV);
        matcher.addURI(AUTHORITY, "tv/*", MatcherConstant.TV_ID);

        // favourites_tv and tv_details item routes compare the segment with id.
        matcher.addURI(AUTHORITY, "favourites_tv", MatcherConstant.FAVOURITES_TV);
        matcher.addURI(AUTHORITY, "favourites_tv/*", MatcherConstant.FAVOURITES_TV_ID);

        matcher.addURI(AUTHORITY, "tv_details", MatcherConstant.tv_DETAILS);
        matcher.addURI(AUTHORITY, "tv_details/*", MatcherConstant.tv_DETAILS_ID);

        // Child tables of a show (tv_creator, tv_episode_runtime, tv_genres, tv_networks,
        // tv_seasons, tv_videos, tv_cast) use tv_id as the item key, so an item URI returns every
        // row attached to that show.
        matcher.addURI(AUTHORITY, "tv_creator", MatcherConstant.TV_CREATOR);
        matcher.addURI(AUTHORITY, "tv_creator/*", MatcherConstant.TV_CREATOR_ID);

        matcher.addURI(AUTHORITY, "tv_episode_runtime", MatcherConstant.TV_EPISODE_RUNE_TIME);
        matcher.addURI(AUTHORITY, "tv_episode_runtime/*", MatcherConstant.TV_EPISODE_RUNE_TIME_ID);

        matcher.addURI(AUTHORITY, "tv_genres", MatcherConstant.TV_GENRES);
        matcher.addURI(AUTHORITY, "tv_genres/*", MatcherConstant.TV_GENRES_ID);

        matcher.addURI(AUTHORITY, "tv_networks", MatcherConstant.TV_NETWORKS);
        matcher.addURI(AUTHORITY, "tv_networks/*", MatcherConstant.TV_NETWORKS_ID);

        matcher.addURI(AUTHORITY, "tv_seasons", MatcherConstant.TV_SEASONS);
        matcher.addURI(AUTHORITY, "tv_seasons/*", MatcherConstant.TV_SEASONS_ID);

        matcher.addURI(AUTHORITY, "tv_videos", MatcherConstant.TV_VIDEOS);
        matcher.addURI(AUTHORITY, "tv_videos/*", MatcherConstant.TV_VIDEOS_ID);

        // tv_cast reads table 'tv_cast' directly, unlike the movie casts route, whose path and
        // table names differ.
        matcher.addURI(AUTHORITY, "tv_cast", MatcherConstant.TV_CAST);
        matcher.addURI(AUTHORITY, "tv_cast/*", MatcherConstant.TV_CAST_ID);

        // 'tv_similar' is the URI path, but the table behind it is 'similar_tv' in every method,
        // and its item route filters on id_old like similar_movies.
        matcher.addURI(AUTHORITY, "tv_similar", MatcherConstant.TV_SIMILAR);
        matcher.addURI(AUTHORITY, "tv_similar/*", MatcherConstant.TV_SIMILAR_ID);

        // Crew and guest-star item routes compare the segment with episode_id, so
        // 'tv_episode_crew/<id>' lists the crew of one episode.
        matcher.addURI(AUTHORITY, "tv_episode_crew", MatcherConstant.TV_EPISODE_CREW);
        matcher.addURI(AUTHORITY, "tv_episode_crew/*", MatcherConstant.TV_EPISODE_CREW_ID);

        // The path is spelled 'tv_episode_guest_star' while the codes are named TV_EPISODE_GUEST.
        // getType builds its MIME suffix from the path spelling, not from the code name.
        matcher.addURI(AUTHORITY, "tv_episode_guest_star", MatcherConstant.TV_EPISODE_GUEST);
        matcher.addURI(AUTHORITY, "tv_episode_guest_star/*", MatcherConstant.TV_EPISODE_GUEST_ID);

        // tv_episode itself is keyed by id, whereas its crew and guest-star child tables use
        // episode_id.
        matcher.addURI(AUTHORITY, "tv_episode", MatcherConstant.TV_EPISODE);
        matcher.addURI(AUTHORITY, "tv_episode/*", MatcherConstant.TV_EPISODE_ID);

        // The tv_season_details item route compares the segment with season_id rather than id.
        matcher.addURI(AUTHORITY, "tv_season_details", MatcherConstant.TV_SEASONS_DETAILS);
        matcher.addURI(AUTHORITY, "tv_season_details/*", MatcherConstant.TV_SEASONS_DETAILS_ID);


        // The servers item route has a case only in delete, where the segment is compared with
        // movie_id and all server rows of that movie are removed.
        matcher.addURI(AUTHORITY, "servers", MatcherConstant.M_SERVERS);
        matcher.addURI(AUTHORITY, "servers/*", MatcherConstant.M_SERVERS_ID);

        // The episode item route also has a case only in delete, where it is matched against
        // movie_id.
        matcher.addURI(AUTHORITY, "episode", MatcherConstant.M_EPISODE);
        matcher.addURI(AUTHORITY, "episode/*", MatcherConstant.M_EPISODE_ID);

        // The download item route is handled by update and delete, which compare the segment with
        // id_download.
        matcher.addURI(AUTHORITY, "download", MatcherConstant.DOWNLOAD);
        matcher.addURI(AUTHORITY, "download/*", MatcherConstant.DOWNLOAD_ID);

        // Unlike the other pairs, the bare 'stream' path is registered under STREAMS_ID and the
        // item path under STREAMS_ALIAS. update and delete compare that item segment with the
        // alias column.
        matcher.addURI(AUTHORITY, "stream", MatcherConstant.STREAMS_ID);
        matcher.addURI(AUTHORITY, "stream/*", MatcherConstant.STREAMS_ALIAS);

        // Only a collection route exists for subtitleoffline, so 'subtitleoffline/<anything>'
        // returns NO_MATCH in every method.
        matcher.addURI(AUTHORITY, "subtitleoffline", MatcherConstant.SUBTITLE_OFFLINE);
        // The returned matcher becomes URI_MATCHER and receives no further addURI calls.
        return matcher;
    }

    /**
     * Returning true tells the platform the provider loaded. The helper created here, from the
     * provider's own context, serves every later query and write until shutdown.
     */
    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Each matched code maps to the platform's dir or item prefix, then '/', the authority and
        // the path name. For example, 'movies' yields vnd.android.cursor.dir/<authority>/movies
        // and 'movies/7' yields vnd.android.cursor.item/<authority>/movies. The suffix follows the
        // URI path, not the table, so 'casts' reports '/casts' although its rows live in table
        // 'cast'.
        switch (URI_MATCHER.match(uri)) {
            case MatcherConstant.M_MOVIES:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/movies";
            case MatcherConstant.M_MOVIES_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/movies";
            case MatcherConstant.M_VIDEOS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/videos";
            case MatcherConstant.M_VIDEOS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/videos";
            case MatcherConstant.M_REVIEWS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/reviews";
            case MatcherConstant.M_REVIEWS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/reviews";
            case MatcherConstant.M_GENRES:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/genres";
            case MatcherConstant.M_GENRES_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/genres";
            case MatcherConstant.M_FAVOURITES_MOVIES:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/favourites_movies";
            case MatcherConstant.M_FAVOURITES_MOVIES_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/favourites_movies";
            // The tv pair sits between the movie cases. Order among cases has no effect because
            // every case returns at once and no two codes are equal.
            case MatcherConstant.TV:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv";
            case MatcherConstant.TV_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv";

            case MatcherConstant.M_SIMILAR_MOVIES:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/similar_movies";
            case MatcherConstant.M_SIMILAR_MOVIES_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/similar_movies";
            case MatcherConstant.M_CASTS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/casts";
            case MatcherConstant.M_CASTS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/casts";
            case MatcherConstant.M_PEOPLE:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/people";
            case MatcherConstant.M_PEOPLE_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/people";
            case MatcherConstant.M_CREWS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/crews";
            case MatcherConstant.M_CREWS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/crews";
            case MatcherConstant.M_MOVIE_DETAILS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/movie_details";
            case MatcherConstant.M_MOVIE_DETAILS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/movie_details";

            case MatcherConstant.FAVOURITES_TV:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/favourites_tv";
            case MatcherConstant.FAVOURITES_TV_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/favourites_tv";
            case MatcherConstant.TV_CAST:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_cast";
            case MatcherConstant.TV_CAST_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_cast";
            case MatcherConstant.TV_SIMILAR:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_similar";
            case MatcherConstant.TV_SIMILAR_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_similar";
            // tv_DETAILS keeps its lower-case prefix as declared; the path it answers is
            // 'tv_details'.
            case MatcherConstant.tv_DETAILS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_details";
            case MatcherConstant.tv_DETAILS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_details";
            case MatcherConstant.TV_CREATOR:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_creator";
            case MatcherConstant.TV_CREATOR_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_creator";
            case MatcherConstant.TV_EPISODE_RUNE_TIME:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_episode_runtime";
            case MatcherConstant.TV_EPISODE_RUNE_TIME_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_episode_runtime";
            case MatcherConstant.TV_GENRES:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_genres";
            case MatcherConstant.TV_GENRES_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_genres";
            case MatcherConstant.TV_NETWORKS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_networks";
            case MatcherConstant.TV_NETWORKS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_networks";
            case MatcherConstant.TV_SEASONS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_seasons";
            case MatcherConstant.TV_SEASONS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_seasons";
            case MatcherConstant.TV_VIDEOS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_videos";
            case MatcherConstant.TV_VIDEOS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_videos";

            case MatcherConstant.TV_EPISODE_CREW:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_episode_crew";
            case MatcherConstant.TV_EPISODE_CREW_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_episode_crew";
            case MatcherConstant.TV_EPISODE_GUEST:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_episode_guest_star";
            case MatcherConstant.TV_EPISODE_GUEST_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_episode_guest_star";
            case MatcherConstant.TV_EPISODE:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_episode";
            case MatcherConstant.TV_EPISODE_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_episode";
            case MatcherConstant.TV_SEASONS_DETAILS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/tv_season_details";
            case MatcherConstant.TV_SEASONS_DETAILS_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + AUTHORITY + "/tv_season_details";
            // The servers, episode, download, stream and subtitleoffline routes get a dir type
            // here. For 'stream' that type is keyed by STREAMS_ID, which the matcher assigns to
            // the bare 'stream' path.
            case MatcherConstant.M_SERVERS:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/servers";
            case MatcherConstant.M_EPISODE:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/episode";
            case MatcherConstant.DOWNLOAD:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/download";
            case MatcherConstant.STREAMS_ID:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/stream";
            case MatcherConstant.SUBTITLE_OFFLINE:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + "/subtitleoffline";
            // This branch is reached for NO_MATCH (-1) and for any matched code without a case
            // above. The message includes the full URI to show which route was rejected.
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Collection routes pass the caller's filter through, while item routes replace it with a
     * fixed key comparison. In both cases the returned cursor is registered for change notices on
     * the request URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every non-throwing branch assigns this, so its use after the switch compiles without an
        // initial value.
        Cursor cursor;
        switch (URI_MATCHER.match(uri)) {
            case MatcherConstant.M_MOVIES:
                // On a collection route, projection, selection, selectionArgs and sortOrder go
                // straight to SQLiteDatabase.query, with groupBy and having fixed to null. A null
                // projection returns every column and a null selection returns every row.
                cursor = databaseHelper.getReadableDatabase().query("movies", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_MOVIES_ID:
                // On an item route, the caller's selection and selectionArgs are discarded and
                // replaced by 'id = ?', bound to the decoded last segment: 'movies/550' becomes id
                // = '550'. Binding keeps the segment a value rather than SQL text. Projection and
                // sortOrder are still honoured.
                cursor = databaseHelper.getReadableDatabase().query("movies", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_VIDEOS:
                cursor = databaseHelper.getReadableDatabase().query("videos", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_VIDEOS_ID:
                // The segment is compared with movie_id, not with the video row's own key, so
                // 'videos/550' returns every video row stored for movie 550, which may be none or
                // several.
                cursor = databaseHelper.getReadableDatabase().query("videos", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_REVIEWS:
                cursor = databaseHelper.getReadableDatabase().query("reviews", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_REVIEWS_ID:
                // The reviews item route follows the same parent-key rule and returns all reviews
                // whose movie_id equals the segment.
                cursor = databaseHelper.getReadableDatabase().query("reviews", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_GENRES:
                cursor = databaseHelper.getReadableDatabase().query("genres", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_GENRES_ID:
                // The genres item route also matches movie_id, so one URI yields the full genre
                // list of a movie.
                cursor = databaseHelper.getReadableDatabase().query("genres", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES:
                cursor = databaseHelper.getReadableDatabase().query("favourites_movies", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES_ID:
                // The favourites_movies item route matches id, so it returns the single favourite
                // entry with that id, or an empty cursor.
                cursor = databaseHelper.getReadableDatabase().query("favourites_movies", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV:
                cursor = databaseHelper.getReadableDatabase().query("tv", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;

            case MatcherConstant.M_SIMILAR_MOVIES:
                cursor = databaseHelper.getReadableDatabase().query("similar_movies", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_SIMILAR_MOVIES_ID:
                // similar_movies rows are selected through id_old; update and delete on the same
                // route use that column too.
                cursor = databaseHelper.getReadableDatabase().query("similar_movies", projection, "id_old = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_CASTS:
                // The casts code reads table 'cast'. The URI path and the table name differ only
                // here and for crews.
                cursor = databaseHelper.getReadableDatabase().query("cast", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_CASTS_ID:
                cursor = databaseHelper.getReadableDatabase().query("cast", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_PEOPLE:
                cursor = databaseHelper.getReadableDatabase().query("people", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_PEOPLE_ID:
                // The people item route matches the id column, so 'people/287' returns the row
                // whose id is '287'.
                cursor = databaseHelper.getReadableDatabase().query("people", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_CREWS:
                // The crews code reads table 'crew', and its item route below filters on movie_id.
                cursor = databaseHelper.getReadableDatabase().query("crew", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_CREWS_ID:
                cursor = databaseHelper.getReadableDatabase().query("crew", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.M_MOVIE_DETAILS:
                cursor = databaseHelper.getReadableDatabase().query("movie_details", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_MOVIE_DETAILS_ID:
                // movie_details is keyed by id, so an item URI returns at most the rows carrying
                // that id.
                cursor = databaseHelper.getReadableDatabase().query("movie_details", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.FAVOURITES_TV:
                cursor = databaseHelper.getReadableDatabase().query("favourites_tv", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.FAVOURITES_TV_ID:
                cursor = databaseHelper.getReadableDatabase().query("favourites_tv", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_CAST:
                cursor = databaseHelper.getReadableDatabase().query("tv_cast", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_CAST_ID:
                // The tv_cast item route compares the segment with tv_id and returns the whole
                // cast of one show.
                cursor = databaseHelper.getReadableDatabase().query("tv_cast", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_SIMILAR:
                // TV_SIMILAR reads table 'similar_tv', and its item route filters on id_old,
                // mirroring similar_movies.
                cursor = databaseHelper.getReadableDatabase().query("similar_tv", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_SIMILAR_ID:
                cursor = databaseHelper.getReadableDatabase().query("similar_tv", projection, "id_old = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.tv_DETAILS:
                cursor = databaseHelper.getReadableDatabase().query("tv_details", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.tv_DETAILS_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv_details", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_CREATOR:
                cursor = databaseHelper.getReadableDatabase().query("tv_creator", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_CREATOR_ID:
                // tv_creator, tv_episode_runtime, tv_genres, tv_networks, tv_seasons and tv_videos
                // all use tv_id for their item route. For example, 'tv_seasons/1399' lists every
                // season row of that show.
                cursor = databaseHelper.getReadableDatabase().query("tv_creator", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME:
                cursor = databaseHelper.getReadableDatabase().query("tv_episode_runtime", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv_episode_runtime", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_GENRES:
                cursor = databaseHelper.getReadableDatabase().query("tv_genres", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_GENRES_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv_genres", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_NETWORKS:
                cursor = databaseHelper.getReadableDatabase().query("tv_networks", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_NETWORKS_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv_networks", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_SEASONS:
                cursor = databaseHelper.getReadableDatabase().query("tv_seasons", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_SEASONS_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv_seasons", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_VIDEOS:
                cursor = databaseHelper.getReadableDatabase().query("tv_videos", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_VIDEOS_ID:
                cursor = databaseHelper.getReadableDatabase().query("tv_videos", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_CREW:
                cursor = databaseHelper.getReadableDatabase().query("tv_episode_crew", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_CREW_ID:
                // tv_episode_crew rows are looked up by episode_id.
                cursor = databaseHelper.getReadableDatabase().query("tv_episode_crew", projection, "episode_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_GUEST:
                cursor = databaseHelper.getReadableDatabase().query("tv_episode_guest_star", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_GUEST_ID:
                // Guest stars are selected by episode_id as well, from table
                // 'tv_episode_guest_star'.
                cursor = databaseHelper.getReadableDatabase().query("tv_episode_guest_star", projection, "episode_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE:
                cursor = databaseHelper.getReadableDatabase().query("tv_episode", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_EPISODE_ID:
                // The tv_episode item route matches id, unlike its crew and guest-star child
                // routes.
                cursor = databaseHelper.getReadableDatabase().query("tv_episode", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case MatcherConstant.TV_SEASONS_DETAILS:
                cursor = databaseHelper.getReadableDatabase().query("tv_season_details", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.TV_SEASONS_DETAILS_ID:
                // tv_season_details is selected by season_id, so the segment must carry a season
                // key rather than a row id.
                cursor = databaseHelper.getReadableDatabase().query("tv_season_details", projection, "season_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            // The servers, episode, download, stream (code STREAMS_ID) and subtitleoffline cases
            // all use the caller's projection, selection, arguments and sort order unchanged.
            case MatcherConstant.M_SERVERS:
                cursor = databaseHelper.getReadableDatabase().query("servers", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.M_EPISODE:
                cursor = databaseHelper.getReadableDatabase().query("episode", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.DOWNLOAD:
                cursor = databaseHelper.getReadableDatabase().query("download", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.STREAMS_ID:
                cursor = databaseHelper.getReadableDatabase().query("stream", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MatcherConstant.SUBTITLE_OFFLINE:
                cursor = databaseHelper.getReadableDatabase().query("subtitleoffline", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                // Unmatched URIs fail here before any cursor exists, so nothing needs closing.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // This registers the cursor for notifyChange calls on this URI, which insert, update,
        // delete and bulkInsert make after writing. A cursor opened on 'movies' is therefore told
        // when another call inserts into 'movies'.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        // The caller owns the returned cursor and must close it.
        return cursor;
    }

    /**
     * Only collection codes have a case here, so an item URI such as 'movies/5' reaches the
     * default branch. Each branch inserts the values into its table and turns the new row id into
     * a URI based on the matching MovieContract CONTENT_URI. When no row id comes back, the branch
     * throws SQLException, so a failed insert never notifies observers.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The writable handle is fetched once per call and used by whichever branch runs.
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Every branch either assigns this or throws, which lets the return below compile.
        Uri returnUri;
        switch (URI_MATCHER.match(uri)) {
            case MatcherConstant.M_MOVIES:
                // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
                // written. Because nullColumnHack is null, an empty ContentValues produces no row.
                // Each case declares a differently named id variable because unbraced cases share
                // one switch scope, where a repeated name would not compile.
                final long _id = db.insert("movies", null, values);
                // Worked example: a new movie row with id 7 gives CONTENT_URI with '/7' appended
                // through ContentUris.withAppendedId. A result of -1 fails the '> 0' test and
                // becomes an SQLException naming the request URI.
                if (_id > 0) returnUri = ContentUris.withAppendedId(MovieContract.Movies.CONTENT_URI, _id);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_VIDEOS:
                final long videoId = db.insert("videos", null, values);
                // Videos follow the same pattern, with the returned URI built on
                // MovieContract.Videos.CONTENT_URI.
                if (videoId > 0) returnUri = ContentUris.withAppendedId(MovieContract.Videos.CONTENT_URI, videoId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_REVIEWS:
                final long reviewsId = db.insert("reviews", null, values);
                if (reviewsId > 0) returnUri = ContentUris.withAppendedId(MovieContract.Reviews.CONTENT_URI, reviewsId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_GENRES:
                final long genresId = db.insert("genres", null, values);
                if (genresId > 0) returnUri = ContentUris.withAppendedId(MovieContract.Genres.CONTENT_URI, genresId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES:
                // Favourite movies go to table 'favourites_movies'. The returned URI appends the
                // new row id to FavouritesMovies.CONTENT_URI.
                final long favoritesMoviesId = db.insert("favourites_movies", null, values);
                if (favoritesMoviesId > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.FavouritesMovies.CONTENT_URI, favoritesMoviesId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV:
                // The tv collection inserts into table 'tv', and its row URI is built on
                // MovieContract.Tv.CONTENT_URI.
                final long tvId = db.insert("tv", null, values);
                if (tvId > 0) returnUri = ContentUris.withAppendedId(MovieContract.Tv.CONTENT_URI, tvId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;

            case MatcherConstant.M_SIMILAR_MOVIES:
                final long similarMoviesId = db.insert("similar_movies", null, values);
                if (similarMoviesId > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.SimilarMovies.CONTENT_URI, similarMoviesId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_CASTS:
                // The casts route writes into table 'cast', and its row URI is built on
                // MovieContract.Casts.CONTENT_URI.
                final long castId = db.insert("cast", null, values);
                if (castId > 0) returnUri = ContentUris.withAppendedId(MovieContract.Casts.CONTENT_URI, castId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_PEOPLE:
                final long peopleId = db.insert("people", null, values);
                if (peopleId > 0) returnUri = ContentUris.withAppendedId(MovieContract.People.CONTENT_URI, peopleId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_CREWS:
                // The crews route writes into table 'crew'.
                final long crewsId = db.insert("crew", null, values);
                if (crewsId > 0) returnUri = ContentUris.withAppendedId(MovieContract.Crew.CONTENT_URI, crewsId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_MOVIE_DETAILS:
                final long movieDetailsId = db.insert("movie_details", null, values);
                if (movieDetailsId > 0) returnUri = ContentUris.withAppendedId(MovieContract.MovieDetails.CONTENT_URI, movieDetailsId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.FAVOURITES_TV:
                final long favouritesTvId = db.insert("favourites_tv", null, values);
                if (favouritesTvId > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.FavouritesTv.CONTENT_URI, favouritesTvId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.tv_DETAILS:
                // tv_details inserts return a row URI based on
                // MovieContract.TvDetails.CONTENT_URI.
                final long tvDetailsId = db.insert("tv_details", null, values);
                if (tvDetailsId > 0) returnUri = ContentUris.withAppendedId(MovieContract.TvDetails.CONTENT_URI, tvDetailsId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_CREATOR:
                final long tvCreatorId = db.insert("tv_creator", null, values);
                if (tvCreatorId > 0) returnUri = ContentUris.withAppendedId(MovieContract.TvCreator.CONTENT_URI, tvCreatorId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME:
                final long tvEpisodeRunTimeId = db.insert("tv_episode_runtime", null, values);
                if (tvEpisodeRunTimeId > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeRuntime.CONTENT_URI, tvEpisodeRunTimeId);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_GENRES:
                final long tvGenres = db.insert("tv_genres", null, values);
                if (tvGenres > 0) returnUri = ContentUris.withAppendedId(MovieContract.TvGenres.CONTENT_URI, tvGenres);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_NETWORKS:
                final long tvNetworks = db.insert("tv_networks", null, values);
                if (tvNetworks > 0) returnUri = ContentUris.withAppendedId(MovieContract.TvNetworks.CONTENT_URI, tvNetworks);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_SEASONS:
                final long tvSeason = db.insert("tv_seasons", null, values);
                if (tvSeason > 0) returnUri = ContentUris.withAppendedId(MovieContract.TvSeasons.CONTENT_URI, tvSeason);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_VIDEOS:
                final long tvVideos = db.insert("tv_videos", null, values);
                if (tvVideos > 0) returnUri = ContentUris.withAppendedId(MovieContract.TvVideos.CONTENT_URI, tvVideos);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_CAST:
                final long tvCast = db.insert("tv_cast", null, values);
                if (tvCast > 0) returnUri = ContentUris.withAppendedId(MovieContract.Cast.CONTENT_URI, tvCast);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_SIMILAR:
                // The tv_similar route writes into table 'similar_tv'.
                final long tvSimilar = db.insert("similar_tv", null, values);
                if (tvSimilar > 0) returnUri = ContentUris.withAppendedId(MovieContract.SimilarTv.CONTENT_URI, tvSimilar);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_EPISODE_CREW:
                final long tvEpisodeCrew = db.insert("tv_episode_crew", null, values);
                if (tvEpisodeCrew > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeCrew.CONTENT_URI, tvEpisodeCrew);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_EPISODE_GUEST:
                final long tvGuest = db.insert("tv_episode_guest_star", null, values);
                if (tvGuest > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeGuestStar.CONTENT_URI, tvGuest);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_EPISODE:
                final long tvEpisode = db.insert("tv_episode", null, values);
                if (tvEpisode > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisode.CONTENT_URI, tvEpisode);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.TV_SEASONS_DETAILS:
                // Season details go to table 'tv_season_details', and their row URI is built on
                // TvSeasonDetails.CONTENT_URI.
                final long tvSeasonDetails = db.insert("tv_season_details", null, values);
                if (tvSeasonDetails > 0)
                    returnUri = ContentUris.withAppendedId(MovieContract.TvSeasonDetails.CONTENT_URI, tvSeasonDetails);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;


            case MatcherConstant.M_SERVERS:
                // Servers, episode and download inserts follow the same row-id-to-URI pattern with
                // their own CONTENT_URI.
                final long servers = db.insert("servers", null, values);
                if (servers > 0) returnUri = ContentUris.withAppendedId(MovieContract.Servers.CONTENT_URI, servers);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.M_EPISODE:
                final long episode = db.insert("episode", null, values);
                if (episode > 0) returnUri = ContentUris.withAppendedId(MovieContract.Episode.CONTENT_URI, episode);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.DOWNLOAD:
                final long download = db.insert("download", null, values);
                if (download > 0) returnUri = ContentUris.withAppendedId(MovieContract.Download.CONTENT_URI, download);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.STREAMS_ID:
                // STREAMS_ID is the bare 'stream' collection code, so this is the ordinary insert
                // into table 'stream'.
                final long stream = db.insert("stream", null, values);
                if (stream > 0) returnUri = ContentUris.withAppendedId(MovieContract.Stream.CONTENT_URI, stream);
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            case MatcherConstant.SUBTITLE_OFFLINE:
                // Here the row id serves only the success test below.
                final long subtitle = db.insert("subtitleoffline", null, values);
                // the returned uri carries no row id
                if (subtitle > 0)
                    returnUri = MovieContract.Subtitleoffline.CONTENT_URI.buildUpon().build();
                else
                    throw new SQLException("Failed to insert row into " + uri);
                break;
            default:
                // Unmatched URIs and item codes both end here before anything is written.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Observers of the request URI, such as 'movies', are notified rather than those of the
        // returned row URI. This point is reached only after a successful branch, because every
        // failure path has already thrown.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    /**
     * Collection routes update the rows matched by the caller's selection, and a null selection
     * updates every row of the table. Item routes ignore selection and selectionArgs and compare
     * one key column with the last segment. The result is the count reported by
     * SQLiteDatabase.update.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int rowsUpdated;

        switch (URI_MATCHER.match(uri)) {
            case MatcherConstant.M_MOVIES:
                // For example, values {title: 'X'} with selection 'id = ?' and arguments {'550'}
                // change only the rows whose id is 550 and return how many changed.
                rowsUpdated = db.update("movies", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_MOVIES_ID:
                // 'movies/550' updates the row whose id is '550'; any caller selection is dropped.
                rowsUpdated = db.update("movies", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_VIDEOS:
                rowsUpdated = db.update("videos", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_VIDEOS_ID:
                // As in query, the videos, reviews and genres item routes match movie_id, so one
                // call can change every child row of a movie at once.
                rowsUpdated = db.update("videos", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_REVIEWS:
                rowsUpdated = db.update("reviews", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_REVIEWS_ID:
                rowsUpdated = db.update("reviews", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_GENRES:
                rowsUpdated = db.update("genres", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_GENRES_ID:
                rowsUpdated = db.update("genres", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES:
                rowsUpdated = db.update("favourites_movies", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES_ID:
                rowsUpdated = db.update("favourites_movies", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV:
                rowsUpdated = db.update("tv", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_ID:
                rowsUpdated = db.update("tv", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case MatcherConstant.M_SIMILAR_MOVIES:
                rowsUpdated = db.update("similar_movies", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_SIMILAR_MOVIES_ID:
                // Similar-movie rows are updated by id_old, the same column query and delete use.
                rowsUpdated = db.update("similar_movies", values, "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_CASTS:
                rowsUpdated = db.update("cast", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_CASTS_ID:
                // The cast and crew item routes update by movie_id in tables 'cast' and 'crew'.
                rowsUpdated = db.update("cast", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_PEOPLE:
                rowsUpdated = db.update("people", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_PEOPLE_ID:
                rowsUpdated = db.update("people", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_CREWS:
                rowsUpdated = db.update("crew", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_CREWS_ID:
                rowsUpdated = db.update("crew", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_MOVIE_DETAILS:
                rowsUpdated = db.update("movie_details", values, selection, selectionArgs);
                break;
            case MatcherConstant.M_MOVIE_DETAILS_ID:
                rowsUpdated = db.update("movie_details", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case MatcherConstant.FAVOURITES_TV:
                rowsUpdated = db.update("favourites_tv", values, selection, selectionArgs);
                break;
            case MatcherConstant.FAVOURITES_TV_ID:
                rowsUpdated = db.update("favourites_tv", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.tv_DETAILS:
                rowsUpdated = db.update("tv_details", values, selection, selectionArgs);
                break;
            case MatcherConstant.tv_DETAILS_ID:
                rowsUpdated = db.update("tv_details", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_CREATOR:
                rowsUpdated = db.update("tv_creator", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_CREATOR_ID:
                // The TV child tables update by tv_id, so an item URI rewrites all rows belonging
                // to one show.
                rowsUpdated = db.update("tv_creator", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME:
                rowsUpdated = db.update("tv_episode_runtime", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME_ID:
                rowsUpdated = db.update("tv_episode_runtime", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_GENRES:
                rowsUpdated = db.update("tv_genres", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_GENRES_ID:
                rowsUpdated = db.update("tv_genres", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_NETWORKS:
                rowsUpdated = db.update("tv_networks", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_NETWORKS_ID:
                rowsUpdated = db.update("tv_networks", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_SEASONS:
                rowsUpdated = db.update("tv_seasons", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_SEASONS_ID:
                rowsUpdated = db.update("tv_seasons", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_VIDEOS:
                rowsUpdated = db.update("tv_videos", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_VIDEOS_ID:
                rowsUpdated = db.update("tv_videos", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_CAST:
                rowsUpdated = db.update("tv_cast", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_CAST_ID:
                rowsUpdated = db.update("tv_cast", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_SIMILAR:
                // The tv_similar collection updates table 'similar_tv' with the caller's filter.
                rowsUpdated = db.update("similar_tv", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_SIMILAR_ID:
                rowsUpdated = db.update("similar_tv", values, "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE_CREW:
                rowsUpdated = db.update("tv_episode_crew", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_CREW_ID:
                // Episode crew and guest-star item routes update by episode_id.
                rowsUpdated = db.update("tv_episode_crew", values, "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE_GUEST:
                rowsUpdated = db.update("tv_episode_guest_star", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_GUEST_ID:
                rowsUpdated = db.update("tv_episode_guest_star", values, "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE:
                rowsUpdated = db.update("tv_episode", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_ID:
                rowsUpdated = db.update("tv_episode", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_SEASONS_DETAILS:
                rowsUpdated = db.update("tv_season_details", values, selection, selectionArgs);
                break;
            case MatcherConstant.TV_SEASONS_DETAILS_ID:
                // Season details update by season_id.
                rowsUpdated = db.update("tv_season_details", values, "season_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.DOWNLOAD:
                rowsUpdated = db.update("download", values, selection, selectionArgs);
                break;
            case MatcherConstant.DOWNLOAD_ID:
                // download rows are addressed by id_download: 'download/abc' updates the rows
                // whose id_download is 'abc'.
                rowsUpdated = db.update("download", values, "id_download = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.STREAMS_ID:
                // The bare 'stream' code, STREAMS_ID, updates with the caller's selection.
                rowsUpdated = db.update("stream", values, selection, selectionArgs);
                break;
            case MatcherConstant.STREAMS_ALIAS:
                // The alias is free text taken from the decoded last segment, so
                // 'stream/my%20alias' matches alias 'my alias'.
                rowsUpdated = db.update("stream", values, "alias = ?", new String[]{uri.getLastPathSegment()});
                break;
            default:
                // Unmatched URIs throw before the database is touched.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // No notification is sent when nothing changed, so observers are not woken by updates that
        // match no rows.
        if (rowsUpdated != 0) getContext().getContentResolver().notifyChange(uri, null);

        // The count covers every matched row, which for parent-key item routes can exceed one.
        return rowsUpdated;
    }

    /**
     * This mirrors update: collection routes use the selection and item routes a fixed key column
     * bound to the last segment. It returns the number of rows removed and notifies only when that
     * number is non-zero.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The '1' substitution below matters for the return value. SQLiteDatabase.delete reports a
        // row count when it receives a where clause, and '1' is true for every row, so a null
        // selection empties the table and still returns how many rows went. Item routes never read
        // selection, so the substitution does not affect them.
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();

        // "1" to selection will delete all from table
        if (null == selection) selection = "1";

        // Every branch either assigns this or throws.
        int rowsDeleted;

        switch (URI_MATCHER.match(uri)) {
            case MatcherConstant.M_MOVIES:
                rowsDeleted = db.delete("movies", selection, selectionArgs);
                break;
            case MatcherConstant.M_MOVIES_ID:
                // 'movies/550' deletes only rows whose id is '550'; the caller's selectionArgs are
                // dropped.
                rowsDeleted = db.delete("movies", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_VIDEOS:
                rowsDeleted = db.delete("videos", selection, selectionArgs);
                break;
            case MatcherConstant.M_VIDEOS_ID:
                // Deleting 'videos/550' removes every video row of movie 550, and the reviews,
                // genres, cast and crew item routes do the same through movie_id.
                rowsDeleted = db.delete("videos", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_REVIEWS:
                rowsDeleted = db.delete("reviews", selection, selectionArgs);
                break;
            case MatcherConstant.M_REVIEWS_ID:
                rowsDeleted = db.delete("reviews", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_GENRES:
                rowsDeleted = db.delete("genres", selection, selectionArgs);
                break;
            case MatcherConstant.M_GENRES_ID:
                rowsDeleted = db.delete("genres", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES:
                rowsDeleted = db.delete("favourites_movies", selection, selectionArgs);
                break;
            case MatcherConstant.M_FAVOURITES_MOVIES_ID:
                rowsDeleted = db.delete("favourites_movies", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV:
                rowsDeleted = db.delete("tv", selection, selectionArgs);
                break;
            case MatcherConstant.TV_ID:
                rowsDeleted = db.delete("tv", "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case MatcherConstant.M_SIMILAR_MOVIES:
                rowsDeleted = db.delete("similar_movies", selection, selectionArgs);
                break;
            case MatcherConstant.M_SIMILAR_MOVIES_ID:
                // Similar-movie rows are deleted by id_old.
                rowsDeleted = db.delete("similar_movies", "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_CASTS:
                rowsDeleted = db.delete("cast", selection, selectionArgs);
                break;
            case MatcherConstant.M_CASTS_ID:
                rowsDeleted = db.delete("cast", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_PEOPLE:
                rowsDeleted = db.delete("people", selection, selectionArgs);
                break;
            case MatcherConstant.M_PEOPLE_ID:
                rowsDeleted = db.delete("people", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_CREWS:
                rowsDeleted = db.delete("crew", selection, selectionArgs);
                break;
            case MatcherConstant.M_CREWS_ID:
                rowsDeleted = db.delete("crew", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_MOVIE_DETAILS:
                rowsDeleted = db.delete("movie_details", selection, selectionArgs);
                break;
            case MatcherConstant.M_MOVIE_DETAILS_ID:
                rowsDeleted = db.delete("movie_details", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.FAVOURITES_TV:
                rowsDeleted = db.delete("favourites_tv", selection, selectionArgs);
                break;
            case MatcherConstant.FAVOURITES_TV_ID:
                rowsDeleted = db.delete("favourites_tv", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.tv_DETAILS:
                rowsDeleted = db.delete("tv_details", selection, selectionArgs);
                break;
            case MatcherConstant.tv_DETAILS_ID:
                rowsDeleted = db.delete("tv_details", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_CREATOR:
                rowsDeleted = db.delete("tv_creator", selection, selectionArgs);
                break;
            case MatcherConstant.TV_CREATOR_ID:
                // The TV child tables delete by tv_id, which clears everything attached to one
                // show from that table.
                rowsDeleted = db.delete("tv_creator", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME:
                rowsDeleted = db.delete("tv_episode_runtime", selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_RUNE_TIME_ID:
                rowsDeleted = db.delete("tv_episode_runtime", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_GENRES:
                rowsDeleted = db.delete("tv_genres", selection, selectionArgs);
                break;
            case MatcherConstant.TV_GENRES_ID:
                rowsDeleted = db.delete("tv_genres", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_NETWORKS:
                rowsDeleted = db.delete("tv_networks", selection, selectionArgs);
                break;
            case MatcherConstant.TV_NETWORKS_ID:
                rowsDeleted = db.delete("tv_networks", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_SEASONS:
                rowsDeleted = db.delete("tv_seasons", selection, selectionArgs);
                break;
            case MatcherConstant.TV_SEASONS_ID:
                rowsDeleted = db.delete("tv_seasons", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_VIDEOS:
                rowsDeleted = db.delete("tv_videos", selection, selectionArgs);
                break;
            case MatcherConstant.TV_VIDEOS_ID:
                rowsDeleted = db.delete("tv_videos", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_CAST:
                rowsDeleted = db.delete("tv_cast", selection, selectionArgs);
                break;
            case MatcherConstant.TV_CAST_ID:
                rowsDeleted = db.delete("tv_cast", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_SIMILAR:
                rowsDeleted = db.delete("similar_tv", selection, selectionArgs);
                break;
            case MatcherConstant.TV_SIMILAR_ID:
                rowsDeleted = db.delete("similar_tv", "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE_CREW:
                rowsDeleted = db.delete("tv_episode_crew", selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_CREW_ID:
                // Episode crew and guest-star rows are deleted by episode_id.
                rowsDeleted = db.delete("tv_episode_crew", "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE_GUEST:
                rowsDeleted = db.delete("tv_episode_guest_star", selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_GUEST_ID:
                rowsDeleted = db.delete("tv_episode_guest_star", "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_EPISODE:
                rowsDeleted = db.delete("tv_episode", selection, selectionArgs);
                break;
            case MatcherConstant.TV_EPISODE_ID:
                rowsDeleted = db.delete("tv_episode", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.TV_SEASONS_DETAILS:
                rowsDeleted = db.delete("tv_season_details", selection, selectionArgs);
                break;
            case MatcherConstant.TV_SEASONS_DETAILS_ID:
                // Season details are deleted by season_id.
                rowsDeleted = db.delete("tv_season_details", "season_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_SERVERS:
                rowsDeleted = db.delete("servers", selection, selectionArgs);
                break;
            case MatcherConstant.M_SERVERS_ID:
                // The servers item route deletes by movie_id, so all server rows of one movie go
                // at once.
                rowsDeleted = db.delete("servers", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            case MatcherConstant.M_EPISODE:
                rowsDeleted = db.delete("episode", selection, selectionArgs);
                break;
            case MatcherConstant.M_EPISODE_ID: {
                // Episode rows are deleted by movie_id, clearing every episode row recorded for
                // that movie.
                rowsDeleted = db.delete("episode", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }
            case MatcherConstant.DOWNLOAD:
                rowsDeleted = db.delete("download", selection, selectionArgs);
                break;
            case MatcherConstant.DOWNLOAD_ID: {
                // Download rows are removed by id_download, the same key update uses.
                rowsDeleted = db.delete("download", "id_download = ?", new String[]{uri.getLastPathSegment()});
                break;
            }
            case MatcherConstant.STREAMS_ID:
                rowsDeleted = db.delete("stream", selection, selectionArgs);
                break;
            case MatcherConstant.STREAMS_ALIAS:
                // Stream rows are removed by alias, taken as free text from the decoded last
                // segment.
                rowsDeleted = db.delete("stream", "alias = ?", new String[]{uri.getLastPathSegment()});
                break;
            default:
                // Unknown URIs throw before any row is deleted.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Deletes that match no rows leave observers undisturbed.
        if (0 != rowsDeleted) getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void shutdown() {
        databaseHelper.close();
        super.shutdown();
    }

    /**
     * Each handled collection code runs its whole batch in one transaction. A row whose insert
     * returns -1 is skipped and the rest are counted; the transaction is then marked successful
     * and committed in finally. For example, three values where the second breaks a constraint
     * give a count of 2 and two committed rows. If anything throws in the loop, the success mark
     * is never set and the batch rolls back.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // A single writable handle serves the transaction opened by whichever case runs.
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
            case MatcherConstant.M_MOVIES:
                // Inside one transaction, the rows of a batch are committed together by
                // endTransaction instead of one by one.
                db.beginTransaction();
                // This counts only inserts that did not return -1. An empty values array leaves it
                // at 0, yet the batch is still committed and observers are still notified.
                int returnMoviesCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("movies", null, value);
                        if (_id != -1) {
                            returnMoviesCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    // The notification is sent inside the try, after setTransactionSuccessful but
                    // before endTransaction in the finally block performs the commit.
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    // This runs on success and failure alike. With the success mark it commits;
                    // without it, every insert of this batch is rolled back.
                    db.endTransaction();
                }
                // The return runs after finally, so the caller receives the count once the
                // transaction has ended.
                return returnMoviesCount;

            case MatcherConstant.M_VIDEOS:
                db.beginTransaction();
                int returnVideosCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("videos", null, value);
                        if (_id != -1) {
                            returnVideosCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnVideosCount;

            case MatcherConstant.M_REVIEWS:
                db.beginTransaction();
                int returnReviewsCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("reviews", null, value);
                        if (_id != -1) {
                            returnReviewsCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnReviewsCount;

            case MatcherConstant.M_GENRES:
                db.beginTransaction();
                int returnGenresCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("genres", null, value);
                        if (_id != -1) {
                            returnGenresCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnGenresCount;

            case MatcherConstant.M_FAVOURITES_MOVIES:
                db.beginTransaction();
                int returnFavouritesMoviesCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("favourites_movies", null, value);
                        if (_id != -1) {
                            returnFavouritesMoviesCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnFavouritesMoviesCount;

            case MatcherConstant.TV:
                db.beginTransaction();
                int returnTvCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv", null, value);
                        if (_id != -1) {
                            returnTvCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvCount;

            case MatcherConstant.M_SIMILAR_MOVIES:
                db.beginTransaction();
                int returnSimilarMoviesCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("similar_movies", null, value);
                        if (_id != -1) {
                            returnSimilarMoviesCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnSimilarMoviesCount;

            // Batch inserts for the casts route go to table 'cast'.
            case MatcherConstant.M_CASTS:
                db.beginTransaction();
                int returnCastsCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("cast", null, value);
                        if (_id != -1) {
                            returnCastsCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnCastsCount;

            case MatcherConstant.M_PEOPLE:
                db.beginTransaction();
                int returnPeopleCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("people", null, value);
                        if (_id != -1) {
                            returnPeopleCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnPeopleCount;

            case MatcherConstant.M_CREWS:
                db.beginTransaction();
                int returnCrewCount = 0;
                try {
                    for (ContentValues value : values) {
                        // Batch inserts for the crews route go to table 'crew'.
                        final long _id = db.insert("crew", null, value);
                        if (_id != -1) {
                            returnCrewCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnCrewCount;

            case MatcherConstant.M_MOVIE_DETAILS:
                db.beginTransaction();
                int returnMovieDetailsCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("movie_details", null, value);
                        if (_id != -1) {
                            returnMovieDetailsCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnMovieDetailsCount;

            case MatcherConstant.FAVOURITES_TV:
                db.beginTransaction();
                int returnFavouriteTvCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("favourites_tv", null, value);
                        if (_id != -1) {
                            returnFavouriteTvCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnFavouriteTvCount;

            case MatcherConstant.tv_DETAILS:
                db.beginTransaction();
                int returnTvDetailsCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_details", null, value);
                        if (_id != -1) {
                            returnTvDetailsCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvDetailsCount;


            case MatcherConstant.TV_CREATOR:
                db.beginTransaction();
                int returnTvCreatorCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_creator", null, value);
                        if (_id != -1) {
                            returnTvCreatorCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvCreatorCount;

            case MatcherConstant.TV_EPISODE_RUNE_TIME:
                db.beginTransaction();
                int returnTvEpisodeRuntimeCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_episode_runtime", null, value);
                        if (_id != -1) {
                            returnTvEpisodeRuntimeCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvEpisodeRuntimeCount;

            case MatcherConstant.TV_GENRES:
                db.beginTransaction();
                int returnTvGenresCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_genres", null, value);
                        if (_id != -1) {
                            returnTvGenresCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvGenresCount;

            case MatcherConstant.TV_NETWORKS:
                db.beginTransaction();
                int returnTvNetworkCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_networks", null, value);
                        if (_id != -1) {
                            returnTvNetworkCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvNetworkCount;

            case MatcherConstant.TV_SEASONS:
                db.beginTransaction();
                int returnTvSeasonCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_seasons", null, value);
                        if (_id != -1) {
                            returnTvSeasonCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvSeasonCount;

            case MatcherConstant.TV_VIDEOS:
                db.beginTransaction();
                int returnTvVideosCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_videos", null, value);
                        if (_id != -1) {
                            returnTvVideosCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvVideosCount;

            case MatcherConstant.TV_CAST:
                db.beginTransaction();
                int returnTvCastCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_cast", null, value);
                        if (_id != -1) {
                            returnTvCastCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvCastCount;

            case MatcherConstant.TV_SIMILAR:
                db.beginTransaction();
                int returnSimilarTvCount = 0;
                try {
                    for (ContentValues value : values) {
                        // Batch inserts for the tv_similar route go to table 'similar_tv'.
                        final long _id = db.insert("similar_tv", null, value);
                        if (_id != -1) {
                            returnSimilarTvCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnSimilarTvCount;

            case MatcherConstant.TV_EPISODE_CREW:
                db.beginTransaction();
                int returnTvEpisodeCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_episode_crew", null, value);
                        if (_id != -1) {
                            returnTvEpisodeCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvEpisodeCount;

            case MatcherConstant.TV_EPISODE_GUEST:
                db.beginTransaction();
                int returnTvEpisodeCrewCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_episode_guest_star", null, value);
                        if (_id != -1) {
                            returnTvEpisodeCrewCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvEpisodeCrewCount;

            case MatcherConstant.TV_EPISODE:
                db.beginTransaction();
                int returnTvEpisodeGuestStarCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_episode", null, value);
                        if (_id != -1) {
                            returnTvEpisodeGuestStarCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvEpisodeGuestStarCount;

            case MatcherConstant.TV_SEASONS_DETAILS:
                db.beginTransaction();
                int returnTvEpisodeDetails = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("tv_season_details", null, value);
                        if (_id != -1) {
                            returnTvEpisodeDetails++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnTvEpisodeDetails;


            case MatcherConstant.M_SERVERS:
                db.beginTransaction();
                int returnServerCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("servers", null, value);
                        if (_id != -1) {
                            returnServerCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnServerCount;

            case MatcherConstant.M_EPISODE:
                db.beginTransaction();
                int returnEpisodeCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("episode", null, value);
                        if (_id != -1) {
                            returnEpisodeCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnEpisodeCount;


            case MatcherConstant.DOWNLOAD:
                db.beginTransaction();
                int returnDownloadCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("download", null, value);
                        if (_id != -1) {
                            returnDownloadCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnDownloadCount;

            // STREAMS_ID is the bare 'stream' collection, so the batch goes to table 'stream'.
            case MatcherConstant.STREAMS_ID:
                db.beginTransaction();
                int returnStreamIdCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("stream", null, value);
                        if (_id != -1) {
                            returnStreamIdCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnStreamIdCount;

            // Batched subtitle rows return a count, whereas the single insert for this route
            // returns a URI without a row id.
            case MatcherConstant.SUBTITLE_OFFLINE:
                db.beginTransaction();
                int returnSubtitleCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("subtitleoffline", null, value);
                        if (_id != -1) {
                            returnSubtitleCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnSubtitleCount;

            case MatcherConstant.FAVOURITES_MOVIES_EXTRA:
                db.beginTransaction();
                int returnIdCount = 0;
                try {
                    for (ContentValues value : values) {
                        final long _id = db.insert("favourites_movies", null, value);
                        if (_id != -1) {
                            returnIdCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);

                } finally {
                    db.endTransaction();
                }
                return returnIdCount;
            default:
                // For codes without a case here, ContentProvider's own bulkInsert calls insert
                // once per value, with no surrounding transaction, and returns the number of
                // values. Item and unmatched URIs therefore reach insert's default and throw on
                // the first value, while an empty array returns 0 without calling insert.
                return super.bulkInsert(uri, values);
        }
    }

    /**
     * Private constants of this nested class are still readable by the enclosing provider, which
     * uses them as case labels. They must therefore stay compile-time constants, no two may share
     * a value within one switch, and none may equal UriMatcher.NO_MATCH (-1), or unmatched URIs
     * would land in that case.
     */
    static class MatcherConstant {
        /**
         * Most tables pair a collection code ending in 00 with an item code ending in 01, such as
         * 100 and 101 for movies. The switches rely only on the values being distinct, not on this
         * pattern.
         */
        private static final int M_MOVIES = 100;
        private static final int M_MOVIES_ID = 101;
        private static final int M_VIDEOS = 200;
        private static final int M_VIDEOS_ID = 201;
        private static final int M_REVIEWS = 300;
        private static final int M_REVIEWS_ID = 301;
        private static final int M_GENRES = 400;
        private static final int M_GENRES_ID = 401;
        private static final int M_FAVOURITES_MOVIES = 500;
        private static final int M_FAVOURITES_MOVIES_ID = 501;

        /**
         * The tv pair uses 600 and 601, between the movie codes.
         */
        private static final int TV = 600;
        private static final int TV_ID = 601;

        private static final int M_SIMILAR_MOVIES = 700;
        private static final int M_SIMILAR_MOVIES_ID = 701;
        private static final int M_CASTS = 800;
        private static final int M_CASTS_ID = 801;
        private static final int M_PEOPLE = 900;
        private static final int M_PEOPLE_ID = 901;
        private static final int M_CREWS = 1000;
        private static final int M_CREWS_ID = 1001;
        private static final int M_MOVIE_DETAILS = 1100;
        private static final int M_MOVIE_DETAILS_ID = 1101;

        private static final int FAVOURITES_TV = 1200;
        private static final int FAVOURITES_TV_ID = 1201;
        /**
         * The lower-case prefix is the name as declared; it answers the 'tv_details' path.
         */
        private static final int tv_DETAILS = 1300;
        private static final int tv_DETAILS_ID = 1301;
        private static final int TV_CREATOR = 1400;
        private static final int TV_CREATOR_ID = 1401;
        /**
         * The name spells RUNE_TIME, while the path it answers is 'tv_episode_runtime'.
         */
        private static final int TV_EPISODE_RUNE_TIME = 1500;
        private static final int TV_EPISODE_RUNE_TIME_ID = 1501;
        private static final int TV_GENRES = 1600;
        private static final int TV_GENRES_ID = 1601;
        private static final int TV_NETWORKS = 1700;
        private static final int TV_NETWORKS_ID = 1701;
        private static final int TV_SEASONS = 1800;
        private static final int TV_SEASONS_ID = 1801;
        private static final int TV_VIDEOS = 1900;
        private static final int TV_VIDEOS_ID = 1901;
        private static final int TV_CAST = 2000;
        private static final int TV_CAST_ID = 2001;
        private static final int TV_SIMILAR = 2100;
        private static final int TV_SIMILAR_ID = 2101;
        private static final int TV_EPISODE_CREW = 2200;
        private static final int TV_EPISODE_CREW_ID = 2201;
        private static final int TV_EPISODE_GUEST = 2300;
        private static final int TV_EPISODE_GUEST_ID = 2301;
        private static final int TV_EPISODE = 2400;
        private static final int TV_EPISODE_ID = 2401;
        private static final int TV_SEASONS_DETAILS = 2500;
        private static final int TV_SEASONS_DETAILS_ID = 2501;

        /**
         * Codes jump from 2501 to 3400. The values are only compared for equality, never ordered,
         * so the gap has no effect.
         */
        private static final int M_SERVERS = 3400;
        private static final int M_SERVERS_ID = 3401;
        private static final int M_EPISODE = 3500;
        private static final int M_EPISODE_ID = 3501;
        private static final int DOWNLOAD = 3600;
        private static final int DOWNLOAD_ID = 3601;
        /**
         * Despite its name, 3700 is the collection code for the bare 'stream' path.
         */
        private static final int STREAMS_ID = 3700;
        private static final int STREAMS_ALIAS = 3701;
        /**
         * Subtitleoffline has only this collection code, with no matching item code.
         */
        private static final int SUBTITLE_OFFLINE = 3800;
        // not registered with the matcher
        private static final int FAVOURITES_MOVIES_EXTRA = 3802;
    }
}
