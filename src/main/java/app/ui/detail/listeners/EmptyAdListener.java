/*
 * A Google ad listener that does nothing: the constructor ignores its activity and load failures
 * are dropped without any retry.
 */
package app.ui.detail.listeners;

import com.google.android.gms.ads.AdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class EmptyAdListener extends AdListener {
    public EmptyAdListener(Vachaspati_ActivityDetailChannel channel) { }
    @Override public void onAdFailedToLoad(int errorCode) { }
}
