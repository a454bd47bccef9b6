/*
 * Starts an activity of the given class from a caller activity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

    /**
     * Opens the screen of the given class, with no extras.
     */
    public static void start(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
