/*
 * Stores one flag under "thirdy_enablecloud" in the default preferences; it reads false until
 * something sets it.
 */
package lib.music.app.ui.helpers;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the cloud source is searched, as the splash's config set it ("enablecloud").
 */
public class CloudSettings {

    public Boolean isCloudEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("thirdy_enablecloud", false);
    }

    public void setCloudEnabled(Context context, Boolean enabled) {
        // commit writes synchronously on the calling thread.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("thirdy_enablecloud", enabled).commit();
    }
}
