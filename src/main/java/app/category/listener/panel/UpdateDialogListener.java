/*
 * Dialog button that opens the app's store page and then finishes the panel activity. The address
 * comes from app.common.config.AppConfig, not from the other AppConfig classes.
 */
package app.category.listener.panel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.common.config.AppConfig;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class UpdateDialogListener implements DialogInterface.OnClickListener {

    private final Vachaspati_MainBlue panel;

    public UpdateDialogListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // ACTION_VIEW with the store URL lets any app that handles the link open it. Only
            // ActivityNotFoundException is caught here.
            panel.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.RATE_APP_URL)));
        } catch (ActivityNotFoundException anfe) {
            // No app on the device opens the link.
            Toast.makeText(panel, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
        // The panel is finished whether or not the link opened, so choosing to update also closes
        // this screen.
        panel.finish();
    }
}
