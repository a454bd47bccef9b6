/*
 * Takes the result of a genres fetch for the genres activity and writes it into the activity's
 * state. On success it creates the grid layout manager and adapter, keeps them on the activity and
 * attaches them to whichever list the layout has. On failure it hides the empty view and shows the
 * no-connection layout instead. Both paths stop the swipe-refresh spinner.
 */
package movies.app.core.base.view.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_GenresActivity_FG;

import java.util.ArrayList;

import movies.app.core.base.adapter.GenreAdapter;
import movies.app.core.base.model.Genre;

/**
 * Shows the loaded genres in the grid (two columns on phones, four on TV) and ends the pull to
 * refresh.
 */
public class GenresLoadCallback {

    public final Amritamshudbhava_GenresActivity_FG activity;

    public GenresLoadCallback(Amritamshudbhava_GenresActivity_FG activity) {
        this.activity = activity;
    }

    public void onGenresLoaded(ArrayList<Genre> genres) {
        // The TV case is detected by tvGenreGrid being present in the inflated layout, not by a
        // device flag; on a phone it is null and genreList is used.
        boolean isTv = activity.tvGenreGrid != null;
        RecyclerView grid = isTv ? activity.tvGenreGrid : activity.genreList;
        activity.gridLayoutManager = new GridLayoutManager(activity, isTv ? 4 : 2);
        activity.gridAdapter = new GenreAdapter(activity, genres);
        grid.setLayoutManager(activity.gridLayoutManager);
        grid.setAdapter(activity.gridAdapter);
        activity.emptyView.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
    }

    public void onGenresFailed() {
        activity.emptyView.setVisibility(View.GONE);
        activity.noConnectLayout.setVisibility(View.VISIBLE);
        activity.swipeRefresh.setRefreshing(false);
    }
}
