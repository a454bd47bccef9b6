/*
 * Click handler that opens Hiranyagarbha_MainActivity_PP from the search view's host activity with
 * a "tab" extra naming the search tab.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

public class SearchTabClickListener implements View.OnClickListener {

    public final Hiranyagarbha_SearchView_PP searchView;

    public SearchTabClickListener(Hiranyagarbha_SearchView_PP searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Hiranyagarbha_SearchView_PP.getHostActivity(searchView), Hiranyagarbha_MainActivity_PP.class);
        // The extra holds the resource id R.string.search_tab as an int, not the text of that
        // string.
        intent.putExtra("tab", R.string.search_tab);
        searchView.startActivity(intent);
    }
}
