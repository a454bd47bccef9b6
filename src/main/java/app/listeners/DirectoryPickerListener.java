/*
 * Settings entry that opens the directory chooser for a result. The chooser answers with result
 * code 1 and the absolute path in "selected_dir", and the settings activity receives it in
 * onActivityResult.
 */
package app.listeners;

import android.content.Intent;
import android.preference.Preference;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_DirectoryChooserActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SettingsActivity_PP;

public class DirectoryPickerListener implements Preference.OnPreferenceClickListener {

    public final Hiranyagarbha_SettingsActivity_PP activity;

    public DirectoryPickerListener(Hiranyagarbha_SettingsActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // the chooser answers request 1 with the folder picked
        Intent intent = new Intent(activity, Hiranyagarbha_DirectoryChooserActivity_PP.class);
        activity.startActivityForResult(intent, 1);
        // Returning true marks the click as handled.
        return true;
    }

}
