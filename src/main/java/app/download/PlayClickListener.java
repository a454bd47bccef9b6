/*
 * Hands every tap to QueueFragment.togglePlayback with its fragment, without checking any service
 * state itself.
 */
package app.download;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
	public final QueueFragment fragment;

	public PlayClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		QueueFragment.togglePlayback(fragment);
	}
}
