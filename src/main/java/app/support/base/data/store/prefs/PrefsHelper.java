/*
 * Reads the default shared preferences of Hiranyagarbha_MainApplication_PP.instance, so it depends
 * on that static field having been set before the first call.
 */
package app.support.base.data.store.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;

/**
 * The app-wide preferences, reachable without a Context.
 */
public class PrefsHelper {

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(Hiranyagarbha_MainApplication_PP.instance);
    }
}
