package app.download;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

public class SearchExpandClickListener implements View.OnClickListener {

    public final Hiranyagarbha_SearchView_PP searchView;

    public SearchExpandClickListener(Hiranyagarbha_SearchView_PP searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // A click on the "load more" footer fetches the next page of every source that has one.
        searchView.loadMore();
    }
}
