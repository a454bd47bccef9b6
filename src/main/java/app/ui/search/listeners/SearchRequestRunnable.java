/*
 * Holds one query string fixed at construction and passes it to Vachaspati_requestSearchApi when
 * run, so a search can be posted for later execution.
 */
package app.ui.search.listeners;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchRequestRunnable implements Runnable {
    public final ActivitySearch searchActivity;
    public final String query;

    public SearchRequestRunnable(ActivitySearch activity, String query) {
        this.searchActivity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        searchActivity.Vachaspati_requestSearchApi(query);
    }
}
