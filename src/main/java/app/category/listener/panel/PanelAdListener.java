/*
 * AdMob listener for the main panel that ignores load failures. The panel argument is not kept.
 */
package app.category.listener.panel;

import com.google.android.gms.ads.AdListener;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class PanelAdListener extends AdListener {

    public PanelAdListener(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
