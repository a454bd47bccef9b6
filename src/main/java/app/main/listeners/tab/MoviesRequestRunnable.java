package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

/**
 * Defers Vachaspati_requestListPostApi for one page. page is captured at construction, so each
 * page needs its own instance.
 */
public class MoviesRequestRunnable implements Runnable {
    public final Vachaspati_FragmentRecentMovies moviesFragment;
    public final int page;

    public MoviesRequestRunnable(Vachaspati_FragmentRecentMovies fragment, int page) {
        this.moviesFragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        moviesFragment.Vachaspati_requestListPostApi(page);
    }
}
