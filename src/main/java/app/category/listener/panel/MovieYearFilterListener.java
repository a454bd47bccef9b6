/*
 * Saves the movie year spinner's choice in the panel's preferences the moment it is selected,
 * under a position key and a text key. The dialog's apply step therefore has nothing left to
 * store.
 */
package app.category.listener.panel;

import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class MovieYearFilterListener implements AdapterView.OnItemSelectedListener {
    public final Vachaspati_MainBlue panel;

    public MovieYearFilterListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    /**
     * For example, choosing position 4 stores 4 and that row's text; choosing position 0 stores 0
     * and "selectyear", whatever the first row shows.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both keys are written on every selection, including position 0, so they stay in step.
        panel.prefUtils.setValue("YearMovieFilterPosition", position);
        // Position 0 stores the fixed marker "selectyear" instead of the row text; other positions
        // store the item's toString().
        panel.prefUtils.setValue("YearMovieFilter", position == 0
                ? "selectyear"
                : parent.getItemAtPosition(position).toString());
    }

    /**
     * When nothing is selected, both stored values stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
