/*
 * Writes the TV show year spinner's choice to the panel's preferences on each selection, under
 * YearCategoryFilterPosition and YearCategoryFilter.
 */
package app.category.listener.panel;

import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class TvShowYearFilterListener implements AdapterView.OnItemSelectedListener {

    private final Vachaspati_MainBlue panel;

    public TvShowYearFilterListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // Example: position 5 saves 5 here and that row's text below; position 0 saves 0 and
        // "selectyear".
        panel.prefUtils.setValue("YearCategoryFilterPosition", position);
        // Position 0 is the placeholder entry and is stored as "selectyear"; other positions store
        // the item's text. Both position and text are saved.
        panel.prefUtils.setValue("YearCategoryFilter", position == 0 ? "selectyear" : parentView.getItemAtPosition(position).toString());
    }

    /**
     * When nothing is selected, the stored values stay unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }
}
