/*
 * Apply button of the TV show filter dialog. The genre and year choices are already in preferences
 * from the TV show spinner listeners, so this only signals the TV show tab.
 */
package app.category.listener.panel;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

public class TvShowFilterApplyListener implements DialogInterface.OnClickListener {

    public TvShowFilterApplyListener(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends an empty message with what 0 to the static refreshHandler of
        // Vachaspati_FragmentTvShow, then closes the dialog.
        Vachaspati_FragmentTvShow.refreshHandler.sendEmptyMessage(0);
        // The message is only queued, so the tab handles it after this dismiss, on its handler's
        // thread.
        dialog.dismiss();
    }
}
