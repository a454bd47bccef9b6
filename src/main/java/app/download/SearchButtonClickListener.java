/*
 * Click handler that reads the search menu item through
 * Hiranyagarbha_SearchView_PP.getSearchMenuItem and expands it; the clicked view is not used.
 */
package app.download;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

public class SearchButtonClickListener implements View.OnClickListener {

    public final Hiranyagarbha_SearchView_PP searchView;

    public SearchButtonClickListener(Hiranyagarbha_SearchView_PP searchView) {
        this.searchView = searchView;
    }

    @Override
	public void onClick(View v) {
		// Each tap opens the search field for a new search.
		Hiranyagarbha_SearchView_PP.getSearchMenuItem(searchView).expandActionView();
	}
	
}
