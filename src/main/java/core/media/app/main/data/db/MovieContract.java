package core.media.app.main.data.db;

import android.net.Uri;

/**
 * Uris of the movie provider's tables: one nested class per path, each with its CONTENT_URI.
 */
public class MovieContract {

    /**
     * A Uri with this authority is routed to the content provider registered under the same
     * string, so it must match the provider's declaration. Android also lets only one installed
     * app hold a given authority.
     */
    public static final String CONTENT_AUTHORITY = "com.dorreRex.hindiDubbedMovies2K20";
    /**
     * Every CONTENT_URI below adds exactly one path segment to this base.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final class Movies {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("movies").build();
    }

    /**
     * Its table in DatabaseHelper is keyed by movie_id, as are reviews, genres, crew, servers,
     * episode and subtitleoffline.
     */
    public static final class Videos {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("videos").build();
    }

    public static final class Reviews {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("reviews").build();
    }

    public static final class Genres {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("genres").build();
    }

    public static final class FavouritesMovies {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("favourites_movies").build();
        /**
         * These three names match the id, name and cover columns that DatabaseHelper creates for
         * favourites_movies.
         */
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_COVER = "cover";
    }

    public static final class Tv {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv").build();
    }

    /**
     * The similar_movies and similar_tv tables are keyed by id_old rather than id.
     */
    public static final class SimilarMovies {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("similar_movies").build();
    }

    /**
     * Casts is the movie-side cast path; the TV cast path is in the class named Cast further down.
     */
    public static final class Casts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("casts").build();
    }

    public static final class People {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("people").build();
    }

    public static final class Crew {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("crews").build();
    }

    public static final class MovieDetails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("movie_details").build();
    }

    public static final class FavouritesTv {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("favourites_tv").build();
    }

    public static final class TvDetails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_details").build();
    }

    public static final class TvCreator {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_creator").build();
    }

    public static final class TvEpisodeRuntime {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_episode_runtime").build();
    }

    public static final class TvGenres {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_genres").build();
    }

    public static final class TvNetworks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_networks").build();
    }

    public static final class TvSeasons {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_seasons").build();
    }

    public static final class TvVideos {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_videos").build();
    }

    /**
     * Despite its name, this class holds the tv_cast path; the movie cast path is in Casts.
     */
    public static final class Cast {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_cast").build();
    }

    public static final class SimilarTv {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_similar").build();
    }

    /**
     * tv_episode_crew and tv_episode_guest_star are the tables keyed by episode_id in
     * DatabaseHelper.
     */
    public static final class TvEpisodeCrew {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_episode_crew").build();
    }

    public static final class TvEpisodeGuestStar {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_episode_guest_star").build();
    }

    public static final class TvEpisode {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_episode").build();
    }

    /**
     * Its table is the only one in DatabaseHelper keyed by season_id.
     */
    public static final class TvSeasonDetails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tv_season_details").build();
    }

    public static final class Servers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("servers").build();
    }

    public static final class Episode {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("episode").build();
    }

    /**
     * The download table has the most columns in DatabaseHelper: id_download, name, file_path,
     * movie_id, imdb, alias and cover.
     */
    public static final class Download {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("download").build();
    }

    /**
     * Besides _id, the stream table's only column is alias.
     */
    public static final class Stream {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("stream").build();
    }

    public static final class Subtitleoffline {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("subtitleoffline").build();
    }
}
