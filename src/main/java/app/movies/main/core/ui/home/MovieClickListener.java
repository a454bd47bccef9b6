package app.movies.main.core.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DetailNewsActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;

import app.movies.main.core.model.Movie;

/**
 * A movie opens its detail screen; an event (no alias) opens the movies its condition finds.
 */
public class MovieClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Movie movie;

    public MovieClickListener(Activity activity, Movie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (movie.alias.isEmpty()) {
            intent = new Intent(activity, Amritamshudbhava_SearchActivity_FG.class);
            intent.putExtra("keyword", movie.description);
            intent.putExtra("title", movie.name);
        } else {
            intent = new Intent(activity, Amritamshudbhava_DetailNewsActivity_FG.class);
            intent.putExtra("alias", movie.alias);
            intent.putExtra("title", movie.name);
        }
        activity.startActivity(intent);
    }
}
