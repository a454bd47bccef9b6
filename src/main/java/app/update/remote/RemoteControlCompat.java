/*
 * The static block runs once, when the class is first used, and stores both reflected methods for
 * later invoke calls.
 */
package app.update.remote;

import android.media.AudioManager;
import android.media.RemoteControlClient;

import java.lang.reflect.Method;

/**
 * Looks up, once, AudioManager's methods that register and unregister a remote control client.
 * available is false where the platform has none.
 */
public class RemoteControlCompat {

    public static boolean available = false;
    public static Method registerMethod;
    public static Method unregisterMethod;

    static {
        try {
            registerMethod = AudioManager.class.getMethod("registerRemoteControlClient", RemoteControlClient.class);
            unregisterMethod = AudioManager.class.getMethod("unregisterRemoteControlClient", RemoteControlClient.class);
            // available becomes true only after both lookups succeed. If the second lookup throws,
            // the catch leaves it false even though registerMethod is already set.
            available = true;
        } catch (Exception e) {
            available = false;
        }
    }
}
