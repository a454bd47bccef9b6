/*
 * Reissues the movies tab request when the retry view is clicked. It calls
 * Vachaspati_requestAction without clearing adapterCategory, unlike the swipe-refresh path.
 */
package app.main.listeners.tab;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

/** Click listener that retries the movies tab request. */
public class MovieRetryClickListener implements View.OnClickListener {

    public final Vachaspati_FragmentMovie fragment;

    public MovieRetryClickListener(Vachaspati_FragmentMovie fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.Vachaspati_requestAction();
    }
}
