/*
 * Shows or hides the clear button bt_clear as the search text changes: hidden when the text is
 * empty or only whitespace, shown otherwise.
 */
package app.ui.search.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchTextWatcher implements TextWatcher {
    public final ActivitySearch searchActivity;

    public SearchTextWatcher(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because of the trim, three spaces count as empty and hide the button, while " a " shows
        // it. The other two callbacks do nothing.
        if (s.toString().trim().length() == 0) {
            searchActivity.bt_clear.setVisibility(View.GONE);
        } else {
            searchActivity.bt_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
