/*
 * Cancel button of the movie filter dialog. The spinner choices were saved when they were
 * selected, so cancelling leaves them saved.
 */
package app.category.listener.panel;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class MovieFilterCancelListener implements DialogInterface.OnClickListener {
    public MovieFilterCancelListener(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any button only closes the dialog; the button index and panel are ignored.
        dialogInterface.dismiss();
    }
}
