/*
 * Defers the movie categories request. When run, it calls Vachaspati_requestCategoriesApi on the
 * fragment given at construction, so the call can be posted or delayed.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

/**
 * Runnable that requests the movie categories.
 */
public class MovieCategoriesRunnable implements Runnable {
    public final Vachaspati_FragmentMovie fragment;

    public MovieCategoriesRunnable(Vachaspati_FragmentMovie fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.Vachaspati_requestCategoriesApi();
    }
}
