/*
 * Click handler that launches Vachaspati_Splash from the given activity with an explicit intent.
 * The calling screen is not finished, so back returns to it.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_Splash;

/**
 * The "Start" entry: opens the movie and TV app at its splash screen.
 */
public class MovieStartClickListener implements View.OnClickListener {

    public final Vishvadakshina_Movie_Activity_NB activity;

    public MovieStartClickListener(Vishvadakshina_Movie_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent names the target class directly, so no intent filter has to match.
        activity.startActivity(new Intent(activity, Vachaspati_Splash.class));
    }
}
