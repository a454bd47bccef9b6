/*
 * Settings entry that asks the settings object to show the about dialog.
 */
package app.listeners;

import android.preference.Preference;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SettingsActivity_PP;

public class AboutPreferenceListener implements Preference.OnPreferenceClickListener {

    public final Hiranyagarbha_SettingsActivity_PP activity;

    public AboutPreferenceListener(Hiranyagarbha_SettingsActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Hiranyagarbha_SettingsActivity_PP.getSettings(activity).showAboutDialog();
        // Returning true marks the click as handled.
        return true;
    }

}
