/*
 * Posted with a percentage worked out by the progress thread, it copies the service's state into
 * the queue's seek bar and time labels.
 */
package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;
import com.media.common.util.time.text.TimeFormat;

/**
 * Shows the playback position on the UI thread: the seek bar at the given percentage, the
 * buffered part, and the elapsed and total times.
 */
public class SeekBarUpdateTask implements Runnable {
	public final QueueFragment fragment;
	public final float percent;

	public SeekBarUpdateTask(QueueFragment fragment, float percent) {
		this.fragment = fragment;
		this.percent = percent;
	}

	@Override
	public void run() {
		Hiranyagarbha_MusicPlaybackService_PP service = QueueFragment.getPlaybackService(fragment);
		// The service can be unbound between posting this task and running it; if so, nothing is
		// drawn.
		if (service == null) {
			return;
		}
		// The cast truncates, so 42.9 shows as 42.
		QueueFragment.getSeekBar(fragment).setProgress((int) percent);
		// The buffered share is drawn as the bar's secondary progress.
		QueueFragment.getSeekBar(fragment).setSecondaryProgress(service.getBufferPercent());
		QueueFragment.getProgressTimeView(fragment).setText(TimeFormat.format(service.getCurrentPosition()));
		QueueFragment.getDurationView(fragment).setText(TimeFormat.format(service.getDuration()));
	}
}
