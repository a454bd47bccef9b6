/*
 * AdMob listener that ignores load failures. The activity argument is not kept, and other events
 * use AdListener's defaults.
 */
package app.category.listener;

import com.google.android.gms.ads.AdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class SilentAdListener extends AdListener {

    public SilentAdListener(Vachaspati_ActivityCategory activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
