/*
 * Relays each download task update from the download service to the owning fragment by refreshing
 * its views, reaching the fragment through the connection that registered this callback.
 */
package app.download;

import app.playlist.db.DownloadTask;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;

public class DownloadCallback implements Hiranyagarbha_SongDownloadService_PP.TaskUpdateCallback {
	public final DownloadServiceConnection connection;

	public DownloadCallback(DownloadServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onTaskUpdate(DownloadTask task) {
		connection.fragment.updateViews();
	}
}
