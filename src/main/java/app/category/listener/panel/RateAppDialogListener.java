package app.category.listener.panel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.common.config.AppConfig;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class RateAppDialogListener implements DialogInterface.OnClickListener {

    private final Vachaspati_MainBlue panel;

    public RateAppDialogListener(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String appPackageName = panel.getPackageName();
        try {
            panel.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.RATE_APP_URL)));
        } catch (ActivityNotFoundException anfe) {
            panel.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.RATE_APP_URL)));
        }
        // The panel is finished once the intent has started, so choosing to rate also closes this
        // screen.
        panel.finish();
    }
}
