/*
 * Click handler on the first start screen that starts the movie start screen with a plain intent
 * and no extras. Nothing finishes the first screen, so it stays on the back stack.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_First_Activity_NB;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;

/**
 * The "HD Movies" entry: opens the movie start screen.
 */
public class FirstHdMovieClickListener implements View.OnClickListener {

    public final Vishvadakshina_First_Activity_NB activity;

    public FirstHdMovieClickListener(Vishvadakshina_First_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Vishvadakshina_Movie_Activity_NB.class));
    }
}
