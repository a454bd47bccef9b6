/*
 * A Google ad listener for the seasons screen that does nothing. Its activity argument is ignored
 * and load failures get no retry.
 */
package app.ui.detail.listeners;

import com.google.android.gms.ads.AdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

public class SeasonsEmptyAdListener extends AdListener {
    public SeasonsEmptyAdListener(Vachaspati_SeasonsListActivity activity) { }
    @Override public void onAdFailedToLoad(int errorCode) { }
}
