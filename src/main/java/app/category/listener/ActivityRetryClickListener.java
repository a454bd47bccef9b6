/*
 * Click handler for a retry control. On each click it asks the category activity to request again
 * the page number it holds in its failed_page field.
 */
package app.category.listener;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class ActivityRetryClickListener implements View.OnClickListener {

    private final Vachaspati_ActivityCategory activity;

    public ActivityRetryClickListener(Vachaspati_ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestAction(activity.failed_page);
    }
}
