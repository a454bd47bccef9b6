/*
 * Forwards a rating choice from the RatingDialog library to the panel it was built with. It calls
 * Vachaspati_heRated on every selection, whatever the rating value and whether or not the user
 * made it.
 */
package app.category.listener.panel;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class RatingChangeListener implements RatingDialog.Builder.RatingDialogListener {
    public final Vachaspati_MainBlue panel;

    public RatingChangeListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onRatingSelected(float rating, boolean fromUser) {
        panel.Vachaspati_heRated();
    }
}
