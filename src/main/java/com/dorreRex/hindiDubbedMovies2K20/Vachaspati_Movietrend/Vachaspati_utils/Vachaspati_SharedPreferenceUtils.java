/*
 * Wraps one private preferences file named "webshow"; each getter returns its default when the key
 * is absent, and each setter writes one key.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's saved lists and filter choices.
 */
public class Vachaspati_SharedPreferenceUtils {

    public SharedPreferences sharedPreferences;

    public Vachaspati_SharedPreferenceUtils(Context context) {
        // Every instance opens the same file, so a value set through one is seen by all.
        sharedPreferences = context.getSharedPreferences("webshow", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
