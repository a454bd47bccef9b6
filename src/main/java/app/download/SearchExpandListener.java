/*
 * Click handler that expands the search fragment's search menu item as an action view, opening the
 * search field.
 */
package app.download;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

public class SearchExpandListener implements View.OnClickListener {
	public final Hiranyagarbha_SearchView_PP searchView;

	public SearchExpandListener(Hiranyagarbha_SearchView_PP searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onClick(View v) {
		Hiranyagarbha_SearchView_PP.getSearchMenuItem(searchView).expandActionView();
	}
}
