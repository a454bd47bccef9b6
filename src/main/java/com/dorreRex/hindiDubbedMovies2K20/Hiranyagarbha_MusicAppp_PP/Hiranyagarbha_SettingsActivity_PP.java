/*
 * Displays the preference screen from an XML resource and attaches click listeners to the update
 * check, search sources, about and download directory entries. The download directory's summary is
 * built from its XML summary, kept in downloadDirSummary, plus the directory currently stored in
 * SettingsStore. A chosen directory comes back through onActivityResult with request and result
 * code 1. It is saved under "song_download_directory" and the summary refreshed only if it exists,
 * is a directory and is writable; otherwise a toast names the first check that failed.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;
import android.widget.Toast;

import app.listeners.DirectoryPickerListener;
import app.listeners.AboutPreferenceListener;
import app.listeners.SearchEnginePreferenceListener;
import app.listeners.UpdateCheckListener;
import app.playlist.db.SettingsStore;

import com.dorreRex.hindiDubbedMovies2K20.R;

import java.io.File;

public class Hiranyagarbha_SettingsActivity_PP extends PreferenceActivity {

	public SettingsStore settings;
	public Preference.OnPreferenceClickListener updateCheckListener = new UpdateCheckListener(this);
	/**
	 * Holds the summary from XML, so each refresh rebuilds the text from it rather than appending
	 * to what is already shown.
	 */
	public String downloadDirSummary = "";
	public Preference.OnPreferenceClickListener searchSourcesListener = new SearchEnginePreferenceListener(this);


	public static SettingsStore getSettings(Hiranyagarbha_SettingsActivity_PP instance) {
		return instance.settings;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == 1) {
				String selectedDir = data.getStringExtra("selected_dir");
				String error = null;
				try {
					File checkDir = new File(selectedDir);
					// The checks run in order and only the first failing one sets the error, so a
					// missing path is reported as missing, never as not writable.
					if (!checkDir.exists()) {
						error = getResources().getString(R.string.location_does_not_exists, selectedDir);
					} else if (!checkDir.isDirectory()) {
						error = getResources().getString(R.string.location_not_directory, selectedDir);
					} else if (!checkDir.canWrite()) {
						error = getResources().getString(R.string.location_not_writable, selectedDir);
					}
					if (error != null) {
						Toast.makeText(this, error, Toast.LENGTH_LONG).show();
					} else {
						SharedPreferences.Editor prefEditor = settings.getPreferences().edit();
						prefEditor.putString("song_download_directory", selectedDir);
						// commit writes synchronously before the summary is refreshed.
						prefEditor.commit();
						updateDirectorySummary();
					}
				} catch (Exception ignored) {
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.hiranyagarbha_settings);
		settings = new SettingsStore(this);
		Preference p;
		// Attach listeners.
		p = findPreference("check_update");
		p.setOnPreferenceClickListener(updateCheckListener);

		p = findPreference("search_sources");
		p.setOnPreferenceClickListener(searchSourcesListener);

		// Attach listeners.
		p = findPreference("about");
		p.setOnPreferenceClickListener(new AboutPreferenceListener(this));

		p = findPreference("song_download_directory");
		// Read before updateDirectorySummary replaces the summary; otherwise the stored path would
		// be captured and repeated on every refresh.
		downloadDirSummary = p.getSummary().toString();
		updateDirectorySummary();
		p.setOnPreferenceClickListener(new DirectoryPickerListener(this));
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Close the activity if home button is pressed.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else
			return false;
	}

	public final void updateDirectorySummary() {
		// The result is the XML summary, a newline, and then the current directory path.
		findPreference("song_download_directory").setSummary(downloadDirSummary + "\n" + settings.getSongDownloadDirectory());
	}
}
