package movies.app.core.base.view.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;

import movies.app.core.base.model.Genre;

/**
 * Opens the movies of one genre in the movie list screen.
 */
public class GenreClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Genre genre;

    public GenreClickListener(Activity activity, Genre genre) {
        this.activity = activity;
        this.genre = genre;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Amritamshudbhava_SearchActivity_FG.class);
        intent.putExtra("genre", genre.id);
        intent.putExtra("title", genre.name);
        activity.startActivity(intent);
    }
}
