/*
 * Connects the queue screen to the playback service. On connect it stores the service in the
 * fragment, gives the service a progress listener built on this connection, refreshes the
 * controls, and carries out a play press made while unbound. On disconnect it sets the stored
 * service to null, so the queue listeners' null checks skip service calls until the next bind.
 */
package app.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class PlaybackServiceConnection implements ServiceConnection {
	public final QueueFragment fragment;

	public PlaybackServiceConnection(QueueFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Registers the fragment for playback updates and carries out a play press that came before
	 * the service was bound.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// setPlaybackService stores the service in the fragment and returns it, so the next line
		// works on the same instance.
		Hiranyagarbha_MusicPlaybackService_PP playbackService = QueueFragment.setPlaybackService(fragment, ((Hiranyagarbha_MusicPlaybackService_PP.LocalBinder) service).service);
		playbackService.setProgressListener(new PlaybackHandle(this));
		QueueFragment.refreshControls(fragment);
		if (QueueFragment.isPlayPending(fragment)) {
			// The pending flag is cleared before the toggle, so the earlier press is carried out
			// only once.
			QueueFragment.setPlayPending(fragment, false);
			QueueFragment.togglePlayback(fragment);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		QueueFragment.setPlaybackService(fragment, null);
	}
}
