/*
 * Fills the home screen's two horizontal rows from a loaded result, or swaps the loading text for
 * the no-connection view when loading fails. Both callbacks reach the views through the home
 * activity's public fields, so the activity must have set its layout before either one runs.
 */
package app.movies.main.core.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

import java.util.ArrayList;

import app.movies.main.core.model.Movie;

/**
 * Shows the top picks in the first row and the events in the second.
 */
public class TopPickRequestCallback {

    public final Amritamshudbhava_HomeActivity_FG activity;

    public TopPickRequestCallback(Amritamshudbhava_HomeActivity_FG activity) {
        this.activity = activity;
    }

    /**
     * Each call builds new layout managers and adapters. A later call, for example the cache
     * result followed by the server result, therefore replaces both rows instead of adding to
     * them.
     */
    public void onTopPickLoaded(ArrayList<Movie> topPicks, ArrayList<Movie> events) {
        activity.emptyTxt.setVisibility(View.GONE);
        activity.rcvFavorite.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.rcvFavorite.setAdapter(new MovieAdapter(activity, topPicks));
        activity.rcvSecound.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.rcvSecound.setAdapter(new MovieAdapter(activity, events));
    }

    /**
     * The request failed: the loading text goes and the no-connection view shows.
     */
    public void onTopPickFailed() {
        activity.emptyTxt.setVisibility(View.GONE);
        activity.noConnectLayout.setVisibility(View.VISIBLE);
    }
}
