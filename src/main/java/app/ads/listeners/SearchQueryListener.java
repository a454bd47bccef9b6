/*
 * Handles a submitted search. It stores the text in the main activity's static lastQuery, starts
 * Vishvadakshina_MoreAct_NB with the text as the "query" extra, and clears the field's focus. Text
 * changes are left to the SearchView.
 */
package app.ads.listeners;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_MainAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_MoreAct_NB;

/**
 * Keeps the submitted text as the last search and opens the movies whose title holds it.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final Vishvadakshina_MainAct_NB activity;
    public final SearchView searchView;

    public SearchQueryListener(Vishvadakshina_MainAct_NB activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The text is stored before the new screen starts, so reopening the search field shows
        // this text.
        Vishvadakshina_MainAct_NB.lastQuery = query;
        Intent intent = new Intent(activity, Vishvadakshina_MoreAct_NB.class);
        intent.putExtra("query", query);
        activity.startActivity(intent);
        // losing the focus closes the search item (SearchFocusListener)
        searchView.clearFocus();
        // Returning true tells the SearchView the submit is handled, so it skips its own default
        // search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling; nothing is searched
        // until the user submits.
        return false;
    }
}
