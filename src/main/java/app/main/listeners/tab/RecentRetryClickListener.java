/*
 * Click handler that keeps the recent-posts fragment and, on each click, asks it to request again
 * the page number held in its failed_page field.
 */
package app.main.listeners.tab;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

/**
 * Retry click. It re-requests the page stored in failed_page, so loading resumes at the page that
 * failed rather than at page 1.
 */
public class RecentRetryClickListener implements View.OnClickListener {
    /**
     * The fragment is read when the click happens, so failed_page is whatever value it holds then,
     * not its value when the listener was built.
     */
    public final Vachaspati_FragmentRecent recentFragment;

    public RecentRetryClickListener(Vachaspati_FragmentRecent fragment) {
        this.recentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        recentFragment.requestAction(recentFragment.failed_page);
    }
}
