/*
 * Repeat button: it moves the stored repeat mode one step around the cycle, writes it to the
 * settings preferences and redraws the controls.
 */
package app.download;

import android.content.SharedPreferences;
import android.view.View;

import app.playlist.db.SettingsStore;

/**
 * Steps the repeat mode from none (0) to the whole queue (1) to the current song (2) and back.
 */
public class RepeatClickListener implements View.OnClickListener {
	public final QueueFragment fragment;

	public RepeatClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SettingsStore settings = QueueFragment.getPlaybackSettings(fragment);
		SharedPreferences.Editor editor = settings.getPreferences().edit();
		// The modulo wraps the cycle, for example 2 + 1 = 3, and 3 % 3 = 0.
		editor.putInt("repeat_mode", (settings.getRepeatMode() + 1) % 3);
		// The value is committed before refreshControls, which then reads the new mode.
		editor.commit();
		QueueFragment.refreshControls(fragment);
	}
}
