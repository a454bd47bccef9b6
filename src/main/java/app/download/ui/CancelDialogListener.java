/*
 * Dialog button listener that cancels the dialog whose button was pressed, whatever the button's
 * which value.
 */
package app.download.ui;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    public CancelDialogListener(InternetDownloadManagerActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() dismisses the dialog and also fires any cancel listener set on it.
        dialog.cancel();
    }
}
