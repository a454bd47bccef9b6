/*
 * Adds no behaviour of its own. Cached top picks go through the same onTopPickLoaded and
 * onTopPickFailed as server results, so any change to the parent class changes both paths at once.
 */
package app.movies.main.core.ui.home;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * Shows top picks read from the home cache, the same way as those from the server.
 */
public class TopPickCacheCallback extends TopPickRequestCallback {

    public TopPickCacheCallback(Amritamshudbhava_HomeActivity_FG activity) {
        super(activity);
    }
}
