/*
 * Empties the search field et_search on click. When SearchTextWatcher is attached to that field,
 * the empty text then hides bt_clear.
 */
package app.ui.search.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchClearClickListener implements View.OnClickListener {
    public final ActivitySearch searchActivity;

    public SearchClearClickListener(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.et_search.setText("");
    }
}
