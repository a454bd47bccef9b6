/*
 * The startup rate button. It sets the same rated_already flag and uses the same store fallback as
 * the other rate buttons.
 */
package app.music.core.screens.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * The startup prompt's "Rate now": marks the app as rated and opens its store page.
 */
public class StartupRateClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No activity is held, so the Context comes from the dialog. The DialogInterface passed in
        // must be a Dialog, or the cast throws ClassCastException.
        Context context = ((Dialog) dialog).getContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("rated_already", 1).commit();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + context.getPackageName())));
        }
    }
}
