package app.adapter.listeners;

import android.view.View;

import c.b.a.j_2;

/**
 * Closes the dialog it was built with when the view is clicked.
 */
public class DismissClickListener implements View.OnClickListener {
    public final j_2 dialog;

    public DismissClickListener(AboutClickListener aboutClickListener, j_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
