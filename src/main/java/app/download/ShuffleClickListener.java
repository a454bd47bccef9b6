/*
 * Shuffle button: it flips the stored shuffle flag, clears the application's played-song stacks
 * and redraws the controls.
 */
package app.download;

import android.content.SharedPreferences;
import android.view.View;

import app.playlist.db.SettingsStore;

/**
 * Turns shuffle on or off. The played-song stacks start empty in the new mode.
 */
public class ShuffleClickListener implements View.OnClickListener {
	public final QueueFragment fragment;

	public ShuffleClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SettingsStore settings = QueueFragment.getPlaybackSettings(fragment);
		SharedPreferences.Editor editor = settings.getPreferences().edit();
		editor.putBoolean("shuffle", !settings.getShuffle());
		editor.commit();
		// Clearing happens after the flag is committed, so history from the previous mode is not
		// used in the new one.
		QueueFragment.getMainApplication(fragment).clearStacks();
		QueueFragment.refreshControls(fragment);
	}
}
