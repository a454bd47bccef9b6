package app.playlist.db;

/**
 * Runnable to scan downloads folder in background.
 *
 */
public class SyncRunner implements Runnable
{
	public final PlaylistDatabase db;

	public SyncRunner(PlaylistDatabase db)
	{
		this.db = db;
	}

	@Override
	public void run()
	{
		// Runs on the thread started by refresh; addDownloadedSongs swallows its own
		// exceptions.
		db.addDownloadedSongs();
	}
}
