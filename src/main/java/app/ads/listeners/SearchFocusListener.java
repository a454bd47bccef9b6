/*
 * Links the search field's focus to its menu item. It reads the main activity's static lastQuery,
 * which SearchQueryListener writes on every submit, and collapses the action view when focus
 * leaves.
 */
package app.ads.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_MainAct_NB;

/**
 * Fills the opened search field with the last search; closes the search item once the field loses
 * the focus.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {

    public final Vishvadakshina_MainAct_NB activity;
    public final MenuItem item;
    public final SearchView searchView;

    public SearchFocusListener(Vishvadakshina_MainAct_NB activity, MenuItem item, SearchView searchView) {
        this.activity = activity;
        this.item = item;
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Passing false only fills the field and does not submit it, so no new screen is
            // started on focus.
            searchView.setQuery(Vishvadakshina_MainAct_NB.lastQuery, false);
        } else {
            // Text typed but never submitted is not kept; the next time the field gains focus it
            // shows lastQuery instead.
            item.collapseActionView();
        }
    }
}
