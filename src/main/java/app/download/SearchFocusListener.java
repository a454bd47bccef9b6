/*
 * On click, fills the search widget with the application's last search term without submitting it,
 * then selects all its text so typing replaces it.
 */
package app.download;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

public class SearchFocusListener implements View.OnClickListener {
	public final Hiranyagarbha_SearchView_PP searchFragment;
	public final SearchView searchViewWidget;

	public SearchFocusListener(Hiranyagarbha_SearchView_PP searchFragment, SearchView searchViewWidget) {
		this.searchFragment = searchFragment;
		this.searchViewWidget = searchViewWidget;
	}

	@Override
	public void onClick(View v) {
		searchViewWidget.setQuery(Hiranyagarbha_SearchView_PP.getMainApplication(searchFragment).getLastSearchTerm(), false);
		// The text field is looked up under the clicked view; if it is not found there, the
		// selection step is skipped.
		EditText editText = (EditText) v.findViewById(androidx.appcompat.R.id.search_src_text);
		if (editText != null) {
			editText.selectAll();
		}
	}
}
