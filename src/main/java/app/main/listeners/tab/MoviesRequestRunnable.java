package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

/**
 * Defers Vachaspati_requestListPostApi for one page. position is captured at construction, so each
 * page needs its own instance.
 */
public class MoviesRequestRunnable implements Runnable {
    public final Vachaspati_FragmentRecentMovies moviesFragment;
    public final int position;

    public MoviesRequestRunnable(Vachaspati_FragmentRecentMovies fragment, int position) {
        this.moviesFragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        moviesFragment.Vachaspati_requestListPostApi(position);
    }
}
