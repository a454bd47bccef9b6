package app.movies.main.core.ui.home;

import android.os.Looper;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * Loads the trending and last-update sections after the first two; the loads themselves run on
 * the main thread, which owns the views.
 */
public class HomeRefreshThread extends Thread {

    public final Amritamshudbhava_HomeActivity_FG activity;

    public HomeRefreshThread(Amritamshudbhava_HomeActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        activity.loadMoviesFromAPI("getTrending", activity.trendingList, activity.rcvFour);
        activity.loadMoviesFromAPI("getLastUpdate", activity.lastUpdateList, activity.rcvFive);
    }
}
