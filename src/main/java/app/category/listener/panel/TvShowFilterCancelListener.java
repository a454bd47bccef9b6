/*
 * Cancel button of the TV show filter dialog. Choices the spinner listeners have already saved
 * stay saved.
 */
package app.category.listener.panel;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class TvShowFilterCancelListener implements DialogInterface.OnClickListener {

    public TvShowFilterCancelListener(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog with no other effect, whichever button was pressed.
        dialog.dismiss();
    }
}
