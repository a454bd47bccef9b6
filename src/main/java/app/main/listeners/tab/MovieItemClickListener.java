/*
 * Turns a tapped movie row into a Category and opens Vachaspati_ActivityCategory with it.
 */
package app.main.listeners.tab;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Movie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

/** Click listener for movie rows. */
public class MovieItemClickListener implements Vachaspati_AdapterMovie.OnItemClickListener {

    public final Vachaspati_FragmentMovie fragment;

    public MovieItemClickListener(Vachaspati_FragmentMovie fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Movie obj, int position) {
        // Only cid, category_name and category_image are copied from the movie. totalseasons is
        // set to the string "0", so that field is never null in the Category passed on.
        Category category = new Category();
        category.cid = obj.cid;
        category.category_name = obj.category_name;
        category.category_image = obj.category_image;
        category.totalseasons = "0";

        Intent intent = new Intent(fragment.getActivity(), Vachaspati_ActivityCategory.class);
        // The Category travels as one extra under key.EXTRA_OBJC, the same key
        // TvShowItemClickListener uses for its Category.
        intent.putExtra("key.EXTRA_OBJC", category);
        fragment.startActivity(intent);
    }
}
