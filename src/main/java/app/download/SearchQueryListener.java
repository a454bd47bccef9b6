/*
 * Handles search submission by starting the search activity with the query in the "searchTerm"
 * extra and then collapsing the search menu item; text changes are left alone.
 */
package app.download;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
	public final Hiranyagarbha_SearchView_PP searchFragment;

	public SearchQueryListener(Hiranyagarbha_SearchView_PP searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// False lets the widget apply its default handling to each edit.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Intent intent = new Intent(Hiranyagarbha_SearchView_PP.getHostActivity(searchFragment), Hiranyagarbha_SearchActivity_PP.class);
		intent.putExtra("searchTerm", query);
		searchFragment.startActivity(intent);
		Hiranyagarbha_SearchView_PP.getSearchMenuItem(searchFragment).collapseActionView();
		// True marks the submit as handled, so the widget skips its default action.
		return true;
	}
}
