package app.movies.main.core.data;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import app.movies.main.core.model.Movie;

/**
 * The favourite button of a movie: adds it to the favourites or takes it out, and shows which.
 */
public class FavoriteHandler implements View.OnClickListener {

    public final Activity activity;
    public final FavoriteDatabase database;
    public final Movie movie;
    public final ImageButton button;

    public FavoriteHandler(Activity activity, FavoriteDatabase database, Movie movie, ImageButton button) {
        this.activity = activity;
        this.database = database;
        this.movie = movie;
        this.button = button;
        button.setSelected(database.isFavorite(movie.alias));
    }

    @Override
    public void onClick(View view) {
        if (database.isFavorite(movie.alias)) {
            database.removeFavorite(movie.alias);
            button.setSelected(false);
            Toast.makeText(activity, "Removed from favourites", Toast.LENGTH_SHORT).show();
        } else {
            database.addFavorite(movie);
            button.setSelected(true);
            Toast.makeText(activity, "Added to favourites", Toast.LENGTH_SHORT).show();
        }
    }
}
