package app.common.util.helpers;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen helpers of the music screens.
 */
public class DebugLogger {

    /** Starts the given activity from the given one. */
    public static void openActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }
}
