/*
 * Reissues the TV tab request when the retry view is clicked. It calls Vachaspati_requestAction
 * without clearing adapterTVShow, unlike the swipe-refresh and refresh-handler paths.
 */
package app.main.listeners.tab;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/** Click listener that retries the TV tab request. */
public class TvShowRetryClickListener implements View.OnClickListener {

    public final Vachaspati_FragmentTvShow fragment;

    public TvShowRetryClickListener(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.Vachaspati_requestAction();
    }
}
