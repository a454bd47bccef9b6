/*
 * Rating dialog listener that tells the main panel the user has rated as soon as any rating is
 * selected. The rating value and the fromUser flag are not used.
 */
package app.category.listener.panel;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class RatedCallbackListener implements RatingDialog.Builder.RatingDialogListener {

    private final Vachaspati_MainBlue panel;

    public RatedCallbackListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onRatingSelected(float rating, boolean fromUser) {
        panel.Vachaspati_heRated();
    }
}
