/*
 * Dismisses the dialog whichever button fired, and holds no state.
 */
package app.music.core.screens.main;

import android.content.DialogInterface;

/**
 * The promotion's "No": closes the dialog.
 */
public class PromoDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
