/*
 * Settings entry that starts an update check on demand.
 */
package app.listeners;

import android.preference.Preference;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SettingsActivity_PP;

import app.update.VersionFetcher;

public class UpdateCheckListener implements Preference.OnPreferenceClickListener {

    public final Hiranyagarbha_SettingsActivity_PP activity;

    public UpdateCheckListener(Hiranyagarbha_SettingsActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // check for a newer version now, with a progress dialog and a message when there is none
        VersionFetcher.check(activity, true, true);
        // Returning true marks the click as handled.
        return true;
    }

}
