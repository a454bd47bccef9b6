/*
 * Retries the page that last failed when the view is clicked. It passes the fragment's failed_page
 * back to Vachaspati_requestAction instead of starting again from page 1.
 */
package app.main.listeners.tab;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;

public class MoviesRetryClickListener implements View.OnClickListener {
    public final Vachaspati_FragmentRecentMovies moviesFragment;

    public MoviesRetryClickListener(Vachaspati_FragmentRecentMovies fragment) {
        this.moviesFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        moviesFragment.Vachaspati_requestAction(moviesFragment.failed_page);
    }
}
