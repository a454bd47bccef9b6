package app.common;

/**
 * Addresses of the Movielove catalogue and the JSON keys of its replies.
 */
public class Constants {
    public static final String IP_INFO_URL = "http://ip-api.com/json";
    public static final String CATEGORY_URL = "http://movielove.example/api/categories";
    /** Followed by a category id. */
    public static final String GENRE_MOVIES_URL = "http://movielove.example/api/movies?cat_id=";
    /** Followed by a search text (URL-encoded); an empty text gives every movie, newest first. */
    public static final String MORE_MOVIES_URL = "http://movielove.example/api/movies?q=";

    public static final String ARRAY_NAME = "items";

    /**
     * Category keys, matching the id, date and name fields of Category.
     */
    public static final String CATEGORY_ID = "cid";
    public static final String CATEGORY_DATE = "date";
    public static final String CATEGORY_NAME = "category_name";

    /**
     * Movie keys, matching Movie's title, poster, imdbRating, quality, totalUsers and totalViews
     * fields; there is no key here for its id.
     */
    public static final String MOVIE_TITLE = "title";
    public static final String MOVIE_POSTER = "poster";
    public static final String MOVIE_IMDB_RATING = "imdb_rating";
    public static final String MOVIE_QUALITY = "quality";
    public static final String MOVIE_TOTAL_USERS = "total_users";
    public static final String MOVIE_TOTAL_VIEWS = "total_views";
}
