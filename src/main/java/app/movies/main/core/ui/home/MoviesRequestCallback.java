package app.movies.main.core.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

import java.util.ArrayList;

import app.movies.main.core.model.Movie;

/**
 * Shows one home section (getPopular, getTrending or getLastUpdate) in its row and its header.
 */
public class MoviesRequestCallback {

    public final Amritamshudbhava_HomeActivity_FG activity;
    public final String type;
    public final RecyclerView rcv;

    public MoviesRequestCallback(Amritamshudbhava_HomeActivity_FG activity, String type, RecyclerView rcv) {
        this.activity = activity;
        this.type = type;
        this.rcv = rcv;
    }

    public void onMoviesLoaded(ArrayList<Movie> movies) {
        activity.emptyTxt.setVisibility(View.GONE);
        rcv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcv.setAdapter(new MovieAdapter(activity, movies));
        if (type.equals("getPopular")) {
            activity.rltPopular.setVisibility(View.VISIBLE);
        } else if (type.equals("getTrending")) {
            activity.rltTrending.setVisibility(View.VISIBLE);
        } else if (type.equals("getLastUpdate")) {
            activity.rltLastUpdate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request failed: the loading text goes and the no-connection view shows.
     */
    public void onMoviesFailed() {
        activity.emptyTxt.setVisibility(View.GONE);
        activity.noConnectLayout.setVisibility(View.VISIBLE);
    }
}
