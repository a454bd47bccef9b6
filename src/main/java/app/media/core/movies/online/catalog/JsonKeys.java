/*
 * Constant request address and JSON field names for the featured movies reply, which holds an
 * array under ARRAY_NAME whose elements carry the six movie fields below.
 */
package app.media.core.movies.online.catalog;

/**
 * Address of the featured movies and the JSON keys of its reply.
 */
public class JsonKeys {
    public static final String FEATURED_MOVIES_URL = "http://movielove.example/api/featured";

    public static final String ARRAY_NAME = "items";

    public static final String MOVIE_NAME = "name";
    public static final String MOVIE_IMAGE = "image";
    public static final String MOVIE_LINK = "link";
    public static final String MOVIE_DESCRIPTION = "description";
    public static final String MOVIE_CATEGORY = "category";
    public static final String MOVIE_DURATION = "duration";
}
