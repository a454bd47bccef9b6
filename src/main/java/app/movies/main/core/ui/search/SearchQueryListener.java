/*
 * Runs a keyword search on the search activity only when the query is submitted, never while the
 * user types.
 */
package app.movies.main.core.ui.search;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;

/**
 * Searches the movies by name when the query is sent.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final Amritamshudbhava_SearchActivity_FG activity;

    public SearchQueryListener(Amritamshudbhava_SearchActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Dropping focus from the search field first usually closes the soft keyboard, so it does
        // not cover the results.
        activity.searchView.clearFocus();
        activity.search("keyword", query);
        // Returning true marks the submit as handled, so SearchView does not also run its default
        // search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, and no search runs for
        // each keystroke.
        return false;
    }
}
