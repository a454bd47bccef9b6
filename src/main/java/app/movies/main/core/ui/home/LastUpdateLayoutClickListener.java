package app.movies.main.core.ui.home;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * The last update section's header opens the same list as its "more" button.
 */
public class LastUpdateLayoutClickListener extends LastUpdateMoreClickListener {

    public LastUpdateLayoutClickListener(Amritamshudbhava_HomeActivity_FG activity) {
        super(activity);
    }
}
