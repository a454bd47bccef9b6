/*
 * Handles a tap on a queue row by making that row the current song and starting it. The bound
 * service plays it directly; with no service bound, the fragment's own play toggle is used
 * instead.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

/**
 * A tap plays the tapped song; its row's checkbox handle selects it instead.
 */
public class QueueItemClickListener implements AdapterView.OnItemClickListener {
	public final QueueFragment fragment;

	public QueueItemClickListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The index must be set before loadCurrentSong, so that the song loaded is the tapped one.
		QueueFragment.getPlaybackSettings(fragment).setCurrentSongIndex(position);
		QueueFragment.getSongStore(fragment).loadCurrentSong();
		Hiranyagarbha_MusicPlaybackService_PP service = QueueFragment.getPlaybackService(fragment);
		if (service != null) {
			service.playTrack(null);
		} else {
			// With no service bound, playback goes through the fragment's toggle.
			QueueFragment.togglePlayback(fragment);
		}
		// Rows are redrawn so that the new current song shows in the list.
		fragment.updateVisibleRows();
	}
}
