/*
 * Saves the movie genre spinner's choice in the panel's preferences the moment it is selected,
 * under a position key and a text key. The dialog's apply step therefore has nothing left to
 * store.
 */
package app.category.listener.panel;

import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class MovieGenreFilterListener implements AdapterView.OnItemSelectedListener {
    public final Vachaspati_MainBlue panel;

    public MovieGenreFilterListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    /**
     * For example, choosing position 2 whose item reads "Drama" stores 2 and "Drama"; choosing
     * position 0 stores 0 and "selectgenre".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both keys are written on every selection, including position 0, so they stay in step.
        panel.prefUtils.setValue("GenreMovieFilterPosition", position);
        // Position 0 stores the fixed marker "selectgenre" instead of the row text; other
        // positions store the item's toString().
        panel.prefUtils.setValue("GenreMovieFilter", position == 0
                ? "selectgenre"
                : parent.getItemAtPosition(position).toString());
    }

    /**
     * When nothing is selected, both stored values stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
