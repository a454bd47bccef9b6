package app.movies.main.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import core.media.app.main.data.db.MovieContract;

import app.movies.main.core.model.Movie;

/**
 * The favourite movies, kept by the movie provider in favourites_movies under their alias.
 */
public class FavoriteDatabase {

    public final Context context;

    public FavoriteDatabase(Context context) {
        this.context = context;
    }

    public Uri rowUri(String alias) {
        return MovieContract.FavouritesMovies.CONTENT_URI.buildUpon().appendPath(alias).build();
    }

    public boolean isFavorite(String alias) {
        Cursor cursor = context.getContentResolver().query(rowUri(alias), null, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void addFavorite(Movie movie) {
        ContentValues values = new ContentValues();
        values.put(MovieContract.FavouritesMovies.COLUMN_ID, movie.alias);
        values.put(MovieContract.FavouritesMovies.COLUMN_NAME, movie.name);
        values.put(MovieContract.FavouritesMovies.COLUMN_COVER, movie.cover);
        context.getContentResolver().insert(MovieContract.FavouritesMovies.CONTENT_URI, values);
    }

    public void removeFavorite(String alias) {
        context.getContentResolver().delete(rowUri(alias), null, null);
    }
}
