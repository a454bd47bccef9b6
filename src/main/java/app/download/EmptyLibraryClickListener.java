/*
 * Reaches the main activity through QueueFragment's static getMainActivity and calls
 * selectLibraryTab on it.
 */
package app.download;

import android.view.View;

/**
 * The empty queue's button opens the library tab.
 */
public class EmptyLibraryClickListener implements View.OnClickListener {
	public final QueueFragment fragment;

	public EmptyLibraryClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		QueueFragment.getMainActivity(fragment).selectLibraryTab();
	}
}
