/*
 * Mutable record of one download's title, progress and state, which starts as PROCESSING.
 */
package app.playlist.db;

public class DownloadTask {

	public int progress = 0;
	public DownloadState state = DownloadState.PROCESSING;

	public String title;

	public DownloadTask(int position) {
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
