/*
 * Click handler on the movie start screen that starts the FG home activity with a plain intent and
 * no extras. The start screen stays on the back stack, since nothing finishes it.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * The "HD Movies New" entry: opens the FG movie app's home screen.
 */
public class MovieHdMovieNewClickListener implements View.OnClickListener {

    public final Vishvadakshina_Movie_Activity_NB activity;

    public MovieHdMovieNewClickListener(Vishvadakshina_Movie_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Amritamshudbhava_HomeActivity_FG.class));
    }
}
