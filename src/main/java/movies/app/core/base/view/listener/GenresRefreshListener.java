/*
 * Swipe-to-refresh handler for the genres screen. It resets the activity's paging and its
 * collected genres, then asks the activity to fetch them again.
 */
package movies.app.core.base.view.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_GenresActivity_FG;

/**
 * Pull to refresh: loads the genres again from page 1, in place of those shown.
 */
public class GenresRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Amritamshudbhava_GenresActivity_FG activity;

    public GenresRefreshListener(Amritamshudbhava_GenresActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Amritamshudbhava_GenresActivity_FG.setCurrentPage(activity, 1);
        // Replaced before the request, so the new results are not added after the genres already
        // collected.
        activity.genres = new ArrayList<>();
        Amritamshudbhava_GenresActivity_FG.requestGenres(activity);
    }
}
