/*
 * Starts a search on click by calling Vachaspati_searchAction, the same entry point
 * SearchEditorActionListener uses for the keyboard's search action.
 */
package app.ui.search.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchButtonClickListener implements View.OnClickListener {
    public final ActivitySearch searchActivity;

    public SearchButtonClickListener(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.Vachaspati_searchAction();
    }
}
