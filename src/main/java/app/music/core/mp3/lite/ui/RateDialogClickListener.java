/*
 * Builds the store target from the package name the activity reports. The store app's own scheme
 * is tried first, and the web listing is opened only when no installed app can handle that intent.
 */
package app.music.core.mp3.lite.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * Opens the app's page in the store, or on the web when no store app is there.
 */
public class RateDialogClickListener implements DialogInterface.OnClickListener {

    public final Devabhridguru_MainActivity_DF activity;

    public RateDialogClickListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String appPackageName = activity.getPackageName();
        try {
            // When no store app is installed, startActivity throws ActivityNotFoundException, and
            // that exception is the only thing that selects the fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
