/*
 * Ignores both its constructor argument and the click itself; the dialog still closes on its own.
 */
package app.adapter.listeners;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {
    public OkClickListener(AboutClickListener aboutClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
