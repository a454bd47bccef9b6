/*
 * Closes the dialog it was given when its view is clicked; the AboutClickListener argument is not
 * kept.
 */
package app.adapter.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AboutClickListener aboutClickListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
