/*
 * Starts an explicit intent for the given class from any Context, with no extras or flags.
 */
package app.tools.android.nav;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen of this app.
 */
public class ActivityStarter {

    public static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
