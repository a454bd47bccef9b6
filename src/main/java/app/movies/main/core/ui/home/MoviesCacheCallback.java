package app.movies.main.core.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * Shows a home section read from the home cache, the same way as one from the server.
 */
public class MoviesCacheCallback extends MoviesRequestCallback {

    public MoviesCacheCallback(Amritamshudbhava_HomeActivity_FG activity, String type, RecyclerView rcv) {
        super(activity, type, rcv);
    }
}
