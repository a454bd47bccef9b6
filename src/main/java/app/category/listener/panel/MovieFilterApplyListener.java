/*
 * Apply button of the movie filter dialog. It sends no filter values itself, because the genre and
 * year spinner listeners saved the choices in the panel's preferences as they changed. It only
 * signals the movie tab.
 */
package app.category.listener.panel;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

public class MovieFilterApplyListener implements DialogInterface.OnClickListener {
    public MovieFilterApplyListener(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Posts message 0 to the movie tab's static handler before closing; MovieRefreshHandler
        // treats what 0 as reset and reload.
        Vachaspati_FragmentMovie.refreshHandler.sendEmptyMessage(0);
        // Dismissing right after the send is fine, because sendEmptyMessage only queues the
        // message for the handler.
        dialogInterface.dismiss();
    }
}
