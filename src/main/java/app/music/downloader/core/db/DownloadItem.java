/*
 * Only passes the id to DownloadTask's constructor and adds no fields or behavior.
 */
package app.music.downloader.core.db;

import app.playlist.db.DownloadTask;

/**
 * The download state the song download service keeps per song id; the same type the download
 * list reads back as {@link DownloadTask}.
 */
public class DownloadItem extends DownloadTask {

	public DownloadItem(int id) {
		super(id);
	}
}
