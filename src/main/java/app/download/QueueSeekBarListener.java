/*
 * Connects the queue's seek bar to the playback service. Only drags made by the user become seeks;
 * the two tracking callbacks are left empty.
 */
package app.download;

import android.widget.SeekBar;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

/**
 * A drag of the seek bar by the user moves playback to that percentage of the song.
 */
public class QueueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final QueueFragment fragment;

	public QueueSeekBarListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Hiranyagarbha_MusicPlaybackService_PP service = QueueFragment.getPlaybackService(fragment);
		// The fromUser check skips the changes that SeekBarUpdateTask makes through setProgress;
		// otherwise every progress update would seek playback again.
		if (fromUser && service != null) {
			// Progress is passed on unchanged, as a percentage of the song.
			service.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
