package app.movies.main.core.ui.home;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * The popular section's header opens the same list as its "more" button.
 */
public class PopularLayoutClickListener extends PopularMoreClickListener {

    public PopularLayoutClickListener(Amritamshudbhava_HomeActivity_FG activity) {
        super(activity);
    }
}
