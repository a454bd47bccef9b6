/*
 * Click handler that puts the app's last search term back into the search box without submitting
 * it, then selects all of the text so that typing replaces it.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

import androidx.appcompat.R;

public class SearchViewClickListener implements View.OnClickListener {

    public final Hiranyagarbha_MainActivity_PP activity;
    public final SearchView searchView;

    public SearchViewClickListener(Hiranyagarbha_MainActivity_PP activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        searchView.setQuery(activity.app.getLastSearchTerm(), false);
        // search_src_text is AppCompat's id for the SearchView's text field. It is looked up under
        // the clicked view, and the null check skips selection when that view does not contain it.
        EditText searchSrcText = (EditText) view.findViewById(R.id.search_src_text);
        if (searchSrcText != null) {
            searchSrcText.selectAll();
        }
    }

}
