/*
 * Joins downloadDir onto the external storage root. downloadDir is public and mutable, so a change
 * to it affects every later call to downloadFolder.
 */
package app.music.core.mp3.lite.util;

import android.os.Environment;

import java.io.File;

/**
 * The MP3 Lite download folder, under the root of the external storage.
 */
public class StoragePaths {
    public static String downloadDir = "/MP3 Lite";

    /** The download folder on the external storage. */
    public static File downloadFolder() {
        return new File(Environment.getExternalStorageDirectory(), downloadDir);
    }
}
