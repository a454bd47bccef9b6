/*
 * Runs a search when the soft keyboard's search action fires on the field, hiding the keyboard
 * first. Every other editor action is left to default handling.
 */
package app.ui.search.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ActivitySearch searchActivity;

    public SearchEditorActionListener(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action consumed. False for other action ids, such as done or
        // next, lets the system apply its default behavior.
        boolean handle = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handle = true;
            searchActivity.Vachaspati_hideKeyboard();
            searchActivity.Vachaspati_searchAction();
        }
        return handle;
    }
}
