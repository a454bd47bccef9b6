/*
 * Defers the TV show categories request. When run, it calls Vachaspati_requestCategoriesApi on the
 * fragment given at construction, so the call can be posted or delayed.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/**
 * Runnable that requests the TV show categories.
 */
public class TvShowCategoriesRunnable implements Runnable {
    public final Vachaspati_FragmentTvShow fragment;

    public TvShowCategoriesRunnable(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.Vachaspati_requestCategoriesApi();
    }
}
