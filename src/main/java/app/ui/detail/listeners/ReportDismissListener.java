/*
 * Dismisses the dialog from the button it is attached to and does nothing else. The activity
 * passed to the constructor is ignored.
 */
package app.ui.detail.listeners;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class ReportDismissListener implements DialogInterface.OnClickListener {
    public ReportDismissListener(Vachaspati_ActivityDetailChannel channel) {}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
