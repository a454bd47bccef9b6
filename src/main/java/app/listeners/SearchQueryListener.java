/*
 * Turns a submitted search into a new search screen. The query goes in the searchTerm extra, then
 * the activity starts that screen and collapses its search action view.
 */
package app.listeners;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final Hiranyagarbha_MainActivity_PP activity;

    public SearchQueryListener(Hiranyagarbha_MainActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent newIntent = new Intent(activity, Hiranyagarbha_SearchActivity_PP.class);
        newIntent.putExtra("searchTerm", query);
        activity.startActivity(newIntent);
        activity.searchMenuItem.collapseActionView();
        // Returning true marks the submit as handled, so SearchView skips its own default submit
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning false leaves typing to SearchView's default behaviour; nothing happens here
        // until submit.
        return false;
    }

}
