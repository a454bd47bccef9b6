/*
 * Dismisses the startup prompt and records nothing, so no rated flag is set.
 */
package app.music.core.screens.main;

import android.content.DialogInterface;

/**
 * The startup rate prompt's "Later": closes the dialog.
 */
public class StartupLaterClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
