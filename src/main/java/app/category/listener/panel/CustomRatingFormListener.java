/*
 * A form callback for the rating dialog whose constructor and onFormSubmitted both have empty
 * bodies, so submitting the form has no effect here.
 */
package app.category.listener.panel;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

/**
 * Ignores every value passed to onFormSubmitted; the panel argument is never stored.
 */
public class CustomRatingFormListener implements RatingDialog.Builder.RatingDialogFormListener {
    public CustomRatingFormListener(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onFormSubmitted(String value) {
    }
}
