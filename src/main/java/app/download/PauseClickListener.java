/*
 * Pause button. It asks QueueFragment for the playback service at tap time and calls pause; when
 * the service is null, the tap does nothing.
 */
package app.download;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PauseClickListener implements View.OnClickListener {
	public final QueueFragment fragment;

	public PauseClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Hiranyagarbha_MusicPlaybackService_PP service = QueueFragment.getPlaybackService(fragment);
		if (service != null) {
			service.pause();
		}
	}
}
