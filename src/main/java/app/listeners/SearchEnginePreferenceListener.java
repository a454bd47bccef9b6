/*
 * Settings entry that lets the user choose which search sources to use. A click builds the list of
 * all sources except UNKNOWN and a parallel checked array from the current settings, then shows
 * them in a multi-choice dialog. Ticks update the array, and OK stores the checked sources. Cancel
 * changes nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SettingsActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.SearchSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers every search source with a check box and stores the checked ones when OK is pressed.
 */
public class SearchEnginePreferenceListener implements Preference.OnPreferenceClickListener,
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {

    public final Hiranyagarbha_SettingsActivity_PP activity;
    /**
     * Rebuilt on every click; its order is the enum order with UNKNOWN left out.
     */
    public List<SearchSource> sources = new ArrayList<SearchSource>();
    /**
     * Parallel to sources: checked[i] says whether sources.get(i) is ticked.
     */
    public boolean[] checked;

    public SearchEnginePreferenceListener(Hiranyagarbha_SettingsActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // every source but UNKNOWN, checked when it is searched now
        List<SearchSource> enabled = Hiranyagarbha_SettingsActivity_PP.getSettings(activity).getSearchSources();
        // Cleared first, so opening the dialog again does not add duplicates.
        sources.clear();
        for (SearchSource source : SearchSource.values()) {
            if (source != SearchSource.UNKNOWN) {
                sources.add(source);
            }
        }
        String[] names = new String[sources.size()];
        checked = new boolean[sources.size()];
        // Element i of names and checked describes sources.get(i). For example, with values
        // UNKNOWN, A and B and only B enabled, sources is [A, B] and checked is [false, true].
        for (int i = 0; i < sources.size(); i++) {
            names[i] = sources.get(i).displayName;
            checked[i] = enabled.contains(sources.get(i));
        }

        new AlertDialog.Builder(activity)
                .setTitle(preference.getTitle())
                .setMultiChoiceItems(names, checked, this)
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the row index, so it also indexes checked.
        checked[which] = isChecked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<SearchSource> chosen = new ArrayList<SearchSource>();
        for (int i = 0; i < sources.size(); i++) {
            if (checked[i]) {
                chosen.add(sources.get(i));
            }
        }
        Hiranyagarbha_SettingsActivity_PP.getSettings(activity).setSearchSources(chosen);
    }

}
