package app.playlist.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Faciliate general access to the database.
 *
 */
public class PlaylistDatabase {
	public final Context context;
	public ContentResolver resolver;
	public PlaylistDatabase.DatabaseHelper dbHelper;
	public SQLiteDatabase database;
	public Hiranyagarbha_MainApplication_PP application;
	public SettingsStore storage;
	public Boolean directoryWritable;
	public Boolean storageWritable;

	public final static Long DOWNLOADS_PLAYLIST_ID = 1L;
	public final static Long QUEUE_PLAYLIST_ID = 2L;

	/**
	 * Does not open the database; open() must run before any method that uses the database field.
	 */
	public PlaylistDatabase(Context context) {
		this.context = context;
		this.application = (Hiranyagarbha_MainApplication_PP)context.getApplicationContext();
		this.storage = new SettingsStore(context);
		this.resolver = context.getContentResolver();
		// Evaluated here, and again by the main screen once storage is granted; the flags are not
		// refreshed if the directory later appears or disappears otherwise.
		this.directoryWritable = this.getDownloadDirectory() != null && this.isWritableDirectory(this.getDownloadDirectory().getAbsolutePath());
		this.storageWritable = this.directoryWritable;
	}

	public void removeSong(Long playlistId, Integer songId) {
		List<Integer> songIds = new ArrayList<>();
		songIds.add(songId);
		removeSongs(playlistId, songIds);
	}

	public void refreshDownloads(Long playlistId) {
		
		if (playlistId == DOWNLOADS_PLAYLIST_ID) {
			application.clearStacks();
			if (application.getCurrentSong() != null) {
				// We need to set the current song index to what the downloads playlist position was previously
				Integer position = this.getSongPosition(DOWNLOADS_PLAYLIST_ID, application.getCurrentSong().index);
				if (position != null) {
					storage.setCurrentSongIndex(position);
				}
			}
			this.loadCurrentSong();
		}
	}

	/**
	 * Returns null unless the stored directory exists and is writable. Folder creation is only
	 * attempted when the stored value equals SettingsStore.songsDirectory.
	 */
	public File getDownloadDirectory() {
		String directory = this.storage.getSongDownloadDirectory();
		if (SettingsStore.songsDirectory.equals(directory)) {
			String externalDirectory = this.storage.getSongDownloadDirectory();
			SharedPreferences.Editor editor = this.storage.getPreferences().edit();
			editor.putString("song_download_directory", externalDirectory);
			editor.commit();
			try {
				File appDir = new File(SettingsStore.appDirectory);
				if (!appDir.exists()) {
					appDir.mkdir();
				}
				File songs = new File(SettingsStore.songsDirectory);
				if (!songs.exists()) {
					songs.mkdir();
				}
				songs.exists();
			} catch(Exception ex) {
				// Not much we can do to verbalize this error
			}
		}
		return this.isWritableDirectory(directory) ? new File(directory) : null;
	}

	/**
	 * Given current play index, set what the current song is.
	 */
	public void loadCurrentSong() {
		// Only the downloads playlist feeds the current song, whichever playlist was changed.
		Cursor songs = this.getSongs(DOWNLOADS_PLAYLIST_ID);

		application.setSongCount(songs.getCount());
		AppEntry newEntry = null;

		// On an empty playlist no entry is built, so the playback session becomes null.
		if (songs.getCount() > 0) {
			// Clamp a stale index. For example, index 7 with 5 songs resets to 0 rather than
			// reading past the last row.
			if (storage.getCurrentSongIndex() > songs.getCount() - 1 || storage.getCurrentSongIndex() < 0) {
				// Index out of range, reset to 0
				storage.setCurrentSongIndex(0);
			}
			songs.moveToPosition(storage.getCurrentSongIndex());

			newEntry = this.songFromCursor(songs);
		}
		// Closed before the session is set; the entry holds copied values, not the cursor.
		songs.close();

		application.setCurrentSong(newEntry);
	}

	/**
	 * Must be called before any method that reads or writes the database; otherwise database is
	 * null.
	 */
	public PlaylistDatabase open() throws SQLException {
		this.dbHelper = new PlaylistDatabase.DatabaseHelper(this.context);
		this.database = this.dbHelper.getWritableDatabase();
		
		return this;
	}

	/**
	 * Do work in background to check for downloaded files.
	 */
	public void refresh() {
		// Scanning runs off the calling thread; nothing reports completion or failure back.
		new Thread(new SyncRunner(this)).start();
	}

	public void replaceFeeds(List<Feed> feeds) {
		// Insert list of feeds into the database.
		try {
			// The deletes and inserts share one transaction. An exception before
			// setTransactionSuccessful makes endTransaction roll back, so the old feeds remain.
			this.database.beginTransaction();

			this.database.delete("feed", null, null);

			// Clear out feed entries as well.
			this.database.delete("feed_entry", null, null);

			// Named parameters are numbered in order of appearance, so index 1 is :id, 2 is :title
			// and 3 is :uri.
			String sql = "INSERT INTO feed(_id, title, feed_uri) VALUES (:id, :title, :uri)";
			SQLiteStatement statement = this.database.compileStatement(sql);
			for (Feed feed : feeds) {
				statement.bindLong(1, feed.id);
				statement.bindString(2, feed.title);
				statement.bindString(3, feed.uri);
				statement.execute();
				// Cleared per row so a value from one feed never carries into the next.
				statement.clearBindings();
			}
			this.database.setTransactionSuccessful();
		} catch (Exception ex) {
			// Not much we can do here; feeds just won't be available
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Add entries from the song list to the playlist.
	 *
	 * @param list List to add to the playlist.
	 */
	public void insertSongs(Long playlistId, List<AppEntry> list)
	{
		// Get downloaded song count

		int songDownloaded = this.storage.getPreferences().getInt("download_count", 0);

		// The counter grows by the whole list size before any insert runs, even if some rows are
		// later skipped.
		int downloadCount = list.size() + songDownloaded;

		SharedPreferences.Editor editor = this.storage.getPreferences().edit();
		editor.putInt("download_count", downloadCount);
		editor.commit();

		// New rows go after the current maximum. If the last order is 5, three entries get 6, 7
		// and 8.
		int trackOrder = this.getLastTrackOrder(playlistId);
		String sql = "INSERT INTO song(song_id, title, artist_name, album_name, source, song_uri, bitrate, length, size, playlist_id, album_id, track_order) VALUES (:songId, :title, :artist, :album, :source, :url, :bitrate, :length, :size, :playlistId, :albumId, :trackOrder)";
		SQLiteStatement statement = this.database.compileStatement(sql);

		for (AppEntry entry : list)
		{

			try
			{
				// This field mapping mirrors songFromCursor, so each field reads back into the
				// same AppEntry field. Nullable fields are left unbound and stored as NULL.
				if (entry.songId != null)
				{
					statement.bindLong(1, entry.songId);
				}
				statement.bindString(2, entry.title);
				if (entry.artist != null)
				{
					statement.bindString(3, entry.artist);
				}
				if (entry.album != null)
				{
					statement.bindString(4, entry.album);
				}
				if (entry.source != null)
				{
					statement.bindString(5, entry.source.displayName);
				}
				statement.bindString(6, entry.songUri);
				if (entry.bitrate != null)
				{
					statement.bindString(7, entry.bitrate);
				}
				if (entry.duration != null)
				{
					statement.bindString(8, entry.duration);
				}
				if (entry.size != null)
				{
					statement.bindString(9, entry.size);
				}
				statement.bindLong(10, playlistId);

				if (entry.albumId != null)
				{
					statement.bindLong(11, entry.albumId);
				}

				trackOrder++;
				statement.bindLong(12, trackOrder);

				statement.execute();
				// Clearing keeps an unset optional field from inheriting the previous entry's
				// value.
				statement.clearBindings();
			}
			catch (Exception ex)
			{
				// Skip this one
			}
		}
		statement.close();
		this.refreshDownloads(playlistId);
	}

	/**
	 * Remove one or more songs from the playlist.
	 *
	 * @param songIds List of songs to be deleted.
	 * @return Number of songs deleted.
	 */
	public int removeSongs(Long playlistId, List<Integer> songIds)
	{
		int numDeleted = 0;
		try
		{
			// Builds a comma list, for example [3, 7] gives "3,7", placed into the IN clause.
			String idList = "";
			for (Integer songId : songIds)
			{
				if (idList.length() > 0)
				{
					idList += ",";
				}
				idList += songId;
			}
			numDeleted = this.database.delete("song", "playlist_id = " + playlistId.toString() + " and _id in (" + idList + ")", null);
			// Refresh only happens after a successful delete; any exception returns -1 without it.
			this.refreshDownloads(playlistId);
		} catch (Exception ex) {
			// Return -1 on failure
			return -1;
		}

		return numDeleted;
	}

	/**
	 * Finds the MediaStore playlist by name, creating it if absent. Returns null when storage is
	 * not writable or lookup fails.
	 */
	public Integer getDownloadPlaylistId() {
		if (!this.storageWritable) {
			return null;
		}
		Integer playlistId = null;
		Cursor query = null;
		Cursor result = null;
		try {
			query = this.resolver.query(
					MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Audio.Playlists._ID},
					MediaStore.Audio.Playlists.NAME + " = :playlistName",
					new String[]{"TinyTunes Downloads"}, null);

			if ((query == null) || (query.getCount() <= 0)) {			
				ContentValues values = new ContentValues(1);
				values.put(MediaStore.Audio.Playlists.NAME, "TinyTunes Downloads");
				Uri uri = this.resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
				result = this.resolver.query(uri, null, null, null, null);
				result.moveToFirst();
				playlistId = result.getInt(result.getColumnIndex(MediaStore.Audio.Playlists._ID));
				result.close();
			} else {			
				query.moveToFirst();
				playlistId = query.getInt(query.getColumnIndex(MediaStore.Audio.Playlists._ID));
			}
		} catch (Exception ex) {
			// Return whatever ID was found so far, or null
		} catch (Throwable e){
		}

		// Cursors are closed here rather than in a finally block, so the catch-all above must keep
		// control reaching this point.
		if (query != null) {
			query.close();
		}
		if (result != null) {
			result.close();
		}

		return playlistId;
	}

	public void replaceFeedEntries(Feed feed, List<FeedEntry> entries) {
		// Insert list of feed entries into the database.
		try
		{
			this.database.beginTransaction();

			// Only this feed's entries are replaced; other feeds' entries are untouched.
			this.database.delete("feed_entry", "feed_id = :feedId", new String[] {feed.id.toString()});

			String sql = "INSERT INTO feed_entry(feed_id, title, feed_image, term) VALUES (:feedId, :title, :image, :term)";
			SQLiteStatement statement = this.database.compileStatement(sql);
			for (FeedEntry entry : entries)
			{
				statement.bindLong(1, feed.id);
				statement.bindString(2, entry.title);
				if (entry.image != null) {
					statement.bindString(3, entry.image);
				}
				statement.bindString(4, entry.term);
				statement.execute();
				statement.clearBindings();
			}
			ContentValues values = new ContentValues();
			// Stored as milliseconds since the epoch.
			values.put("feed_updated", new Date().getTime());
			this.database.update("feed", values, "_id = :feedId", new String[] {feed.id.toString()});

			this.database.setTransactionSuccessful();
		}
		catch (Exception ex)
		{
			// Ignore
		}
		finally
		{
			this.database.endTransaction();
		}
	}

	/**
	 * Get list of filenames for files which have not yet been scanned in.
	 *
	 * @return List of paths to files.
	 */
	public Set<String> getUnindexedFiles()
	{
		// Returns an empty set when the directory is missing or any step throws.
		Set<String> difference = new HashSet<>();
		try {
			File baseDirectory = this.getDownloadDirectory();
			if (baseDirectory != null && baseDirectory.exists() && baseDirectory.isDirectory()) {
				// Get playlist we're working with
				Integer playlistId = this.getDownloadPlaylistId();

				// Actual files in songs directory
				Set<String> files = new HashSet<>();
				for (File file : baseDirectory.listFiles()) {
					files.add(file.getAbsolutePath());
				}

				// Files which have been indexed
				Cursor query = this.resolver.query(
						MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
						new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID, MediaStore.Audio.Media.DATA},
						null,
						null, null
				);

				Map<String, Integer> indexed = new HashMap<>();
				if (query != null)
				{
					query.moveToFirst();
					while (!query.isAfterLast())
					{
						indexed.put(query.getString(query.getColumnIndex(MediaStore.Audio.Media.DATA)), query.getInt(query.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID)));

						query.moveToNext();
					}
					query.close();
				}

				// Set difference of absolute paths. Files {a, b} with indexed {a} give {b}. Stored
				// DATA paths must match getAbsolutePath exactly to be excluded.
				difference.addAll(files);
				difference.removeAll(indexed.keySet());
			}
		} catch (Exception ex) { }

		return difference;
	}

	public void deleteAudio(Uri uri, List<Integer> audioIds)
	{
		String idList = "";
		for (Integer audioId : audioIds)
		{
			if (idList.length() > 0)
			{
				idList += ",";
			}
			idList += audioId;
		}
		this.resolver.delete(uri, MediaStore.Audio.Playlists.Members.AUDIO_ID + " in (" + idList + ")", null);
	}

	/**
	 * Look up the position of a song in a playlist.
	 *
	 * @param songId Song ID.
	 * @return Position of the song, or null if it is not in the playlist.
	 */
	public Integer getSongPosition(Long playlistId, int songId) {
		// Linear scan giving a zero-based position in track order. The first song is 0.
		SQLiteDatabase db = this.database;
		String sql = "SELECT _id FROM song WHERE playlist_id = :playlistId  ORDER BY track_order";
		Cursor c = db.rawQuery(sql, new String[] {
			playlistId.toString()
		});

		Integer position = null;
		c.moveToFirst();
		while (!c.isAfterLast())
		{
			if (c.getInt(c.getColumnIndex("_id")) == songId)
			{
				position = c.getPosition();
				break;
			}

			c.moveToNext();
		}
		c.close();

		return position;
	}

	/**
	 * Add a song into a playlist.
	 *
	 * @param playlistId Playlist to add song to.
	 * @param entry Song to add.
	 */
	public void addSong(Long playlistId, AppEntry entry)
	{
		this.insertSongs(playlistId, Arrays.asList(entry));
	}

	/**
	 * Returns without inserting or refreshing when storage is not writable.
	 */
	public void addSongsByIds(Long playlistId, List<Integer> ids) {
		if (!this.storageWritable) {
			return;
		}
		String idList = "";
		for (int id : ids) {
			if (idList.length() > 0) {
				idList += ", ";
			}
			idList += id;
		}
		Cursor query = this.resolver.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
				"_id in (" + idList + ")",
				null, null
		);
		this.insertSongsFromCursor(playlistId, query, MediaStore.Audio.Media._ID);
		query.close();
	}

	public Integer createPlaylist(String name) {
		if (!this.storageWritable) {
			// -1 marks that no playlist was created.
			return -1;
		}

		ContentValues values = new ContentValues(1);
		values.put(MediaStore.Audio.Playlists.NAME, name);
		Uri uri = this.resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
		Cursor query = this.resolver.query(uri, new String[]{MediaStore.Audio.Playlists._ID}, null, null, null);
		query.moveToFirst();
		int playlistId = query.getInt(query.getColumnIndex(MediaStore.Audio.Playlists._ID));
		query.close();

		return playlistId;
	}

	/**
	 * song_uri is built from songIdColumn, while song_id always comes from the _ID column. With a
	 * column other than _ID the two can differ.
	 */
	public void insertSongsFromCursor(Long playlistId, Cursor cursor, String songIdColumn) {
		
		if (this.storageWritable) {
			int trackOrder = this.getLastTrackOrder(playlistId);
			String sql = "INSERT INTO song(song_id, title, song_uri, artist_name, length, playlist_id, album_id, track_order) VALUES (:songId, :title, :uri, :artist, :length, :playlistId, :albumId, :trackOrder)";
			SQLiteStatement statement = this.database.compileStatement(sql);

			List<String> files = new ArrayList<>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{
				String file = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getInt(cursor.getColumnIndex(songIdColumn))).toString();
				files.add(file);
				statement.bindLong(1, cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
				statement.bindString(2, cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
				statement.bindString(3, file);
				statement.bindString(4, cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				statement.bindString(5, com.media.common.util.time.text.TimeFormat.format(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))));
				statement.bindLong(6, playlistId);
				if (!cursor.isNull(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)))
				{
					statement.bindLong(7, cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
				}
				trackOrder++;
				statement.bindLong(8, trackOrder);
				statement.execute();
				statement.clearBindings();
				
				cursor.moveToNext();
			}
		}
		
		// Runs even when nothing was inserted because storage is not writable.
		this.refreshDownloads(playlistId);
	}

	/**
	 * Returns true if playlist contains the specified song.
	 *
	 * @param songId Song ID.
	 * @return True if the song is in the playlist.
	 */
	public boolean containsSong(Long playlistId, int songId) {
		// getPlaylistSong has already moved to the first row, so isAfterLast is true only when no
		// row matched.
		Cursor cursor = this.getPlaylistSong(playlistId, songId);
		Boolean result = cursor != null && !cursor.isAfterLast();
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	/**
	 * @return a cursor full of songs from this playlist.
	 */
	public Cursor getSongs(Long playlistId)
	{
		String desc = playlistId != null ? playlistId.toString() : "";
		Cursor c = database.rawQuery("select * from song where playlist_id = :playlistId  order by track_order", new String[] {desc});
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Add downloaded songs to downloads playlist. This should be run from a background thread.
	 */
	public final void addDownloadedSongs()
	{
		try
		{
			Set<String> unindexedFiles = this.getUnindexedFiles();
			if (unindexedFiles.size() > 0) {
				String list = "";
				for (String filePath : unindexedFiles) {
					if (list.length() > 0) {
						list += ",";
					}
					// Single quotes are doubled for the SQL literal. For example, O'Neil.mp3
					// becomes 'O''Neil.mp3'.
					list += "'" + filePath.replace("'", "''") + "'";
				}

				Cursor cursor = this.resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
					MediaStore.Audio.Media.DATA + " in (" + list + ")", null, null);
				if (cursor != null)
				{
					cursor.moveToFirst();
					List<Integer> ids = new ArrayList<>();
					while (!cursor.isAfterLast())
					{
						ids.add(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
						cursor.moveToNext();
					}
					cursor.close();

					if (ids.size() > 0)
					{
						// Only files MediaStore has already scanned produce IDs; unscanned files
						// are retried on a later sync.
						this.addMembers(this.getDownloadPlaylistId(), ids);
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Ignore
		}
	}

	/**
	 * Given a list of song IDs, add them to a playlist.
	 *
	 * @param playlistId Playlist to add to.
	 * @param songIds    List of Android music IDs to add.
	 */
	public void addMembers(Integer playlistId, List<Integer> songIds) {
		if (!this.storageWritable) {
			return;
		}
		// External content uri requires the exact playlist ID
		Uri playlistUri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId);

		List<ContentValues> contentValues = new ArrayList<>();
		for (int i = 0; i < songIds.size(); i++)
		{
			ContentValues resultEntry = new ContentValues();
			// PLAY_ORDER restarts at 0 on each call, counting within this list only.
			resultEntry.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
			resultEntry.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songIds.get(i));
			contentValues.add(resultEntry);
		}

		resolver.bulkInsert(playlistUri, contentValues.toArray(new ContentValues[0]));
	}

	/**
	 * @return Highest track order in the playlist, or 0 if it is empty.
	 */
	public Integer getLastTrackOrder(Long playlistId) {
		int order;
		SQLiteDatabase db = this.database;
		Cursor c = db.rawQuery("SELECT track_order FROM song WHERE playlist_id = :playlistId ORDER BY track_order DESC", new String[] {
					playlistId.toString()
				});
		if (c.getCount() > 0) {
			c.moveToFirst();
			order = c.getInt(c.getColumnIndex("track_order"));
		}
		else {
			order = 0;
		}
		c.close();

		return order;
	}

	/**
	 * Look up song in database.
	 *
	 * @param songId Song ID.
	 * @return Song in playlist.
	 */
	public AppEntry getSongById(Integer songId) {
		SQLiteDatabase db = this.database;
		Cursor cursor = db.rawQuery("select * from song where _id = :songId", new String[] {songId.toString()});

		AppEntry entry = null;

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			entry = this.songFromCursor(cursor);
		}
		cursor.close();
		
		return entry;
	}

	/**
	 * Query song entry in the database.
	 *
	 * @param playlistId Playlist ID.
	 * @param songId Song ID.
	 * @return Cursor containing the playlist song.
	 */
	public Cursor getPlaylistSong(Long playlistId, Integer songId) {
		SQLiteDatabase db = this.database;
		Cursor cursor = db.rawQuery("select * from song where playlist_id = :playlistId  and _id = :songId", new String[] {
				playlistId.toString(), songId.toString()
			});

		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Both updates run in one transaction. No catch is present, so a failure rolls back and the
	 * exception propagates.
	 */
	public void moveSong(Long playlistId, int fromSong, int toSong)
	{
		try
		{
			this.database.beginTransaction();

			Cursor cursor = this.getPlaylistSong(playlistId, fromSong);
			Cursor target = this.getPlaylistSong(playlistId, toSong);

			// Determine track order ends needed to move things over
			Integer targetOrder = target.getInt(target.getColumnIndex("track_order"));
			Integer fromOrder = cursor.getInt(cursor.getColumnIndex("track_order"));
			cursor.close();
			target.close();

			// Moving up from 5 to 2: orders 2 to 4 shift +1 and the moved song takes 2. Moving
			// down from 2 to 5: orders 3 to 5 shift -1 and it takes 5.
			String updateWhere = "track_order >= " + targetOrder + " AND track_order < " + fromOrder;
			String plus = " + 1 ";
			if (targetOrder > fromOrder)
			{
				updateWhere = "track_order <= " + targetOrder + " AND track_order > " + fromOrder;
				plus = " - 1 ";
			}

			this.database.execSQL("UPDATE song SET track_order = track_order" + plus + " WHERE playlist_id = " + playlistId + " AND " + updateWhere);

			this.database.execSQL("UPDATE song SET track_order = " + targetOrder + " WHERE _id = " + fromSong + " AND playlist_id = " + playlistId);

			this.database.setTransactionSuccessful();
		} finally
		{
			this.database.endTransaction();
		}
	}

	/**
	 * Get song from cursor.
	 *
	 * @param c Cursor pointing to song row.
	 * @return Returns object representation.
	 */
	public AppEntry songFromCursor(Cursor c) {
		// Reverse of the mapping in insertSongs; column names do not match field names.
		AppEntry entry = new AppEntry();

		entry.index = c.getInt(c.getColumnIndex("_id"));
		entry.songId = c.getInt(c.getColumnIndex("song_id"));
		entry.albumId = c.getInt(c.getColumnIndex("album_id"));
		// A source text matching no displayName becomes UNKNOWN.
		SearchSource foundSource = SearchSource.UNKNOWN;
		for (SearchSource candidate : SearchSource.values())
		{
			if (candidate.displayName.equals(c.getString(c.getColumnIndex("source"))))
			{
				foundSource = candidate;
				break;
			}
		}
		entry.source = foundSource;
		entry.title = c.getString(c.getColumnIndex("title"));
		entry.displayTitle = c.getString(c.getColumnIndex("title"));
		entry.artist = c.getString(c.getColumnIndex("artist_name"));
		entry.album = c.getString(c.getColumnIndex("album_name"));
		entry.songUri = c.getString(c.getColumnIndex("song_uri"));
		entry.bitrate = c.getString(c.getColumnIndex("bitrate"));
		entry.size = c.getString(c.getColumnIndex("size"));
		entry.duration = c.getString(c.getColumnIndex("length"));

		return entry;
	}

	/**
	 * Check if directory is writable.
	 * @param directoryPath Directory path.
	 * @return True if directory exists and is writable.
	 */
	public boolean isWritableDirectory(String directoryPath) {
		// A null path counts as not writable.
		if (directoryPath == null) {
			return false;
		}
		File directory = new File(directoryPath);
		boolean writable = directory.exists() && directory.canWrite();
		
		return writable;
	}

	/**
	 * Utility class to help deal with versioning and such.
	 *
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Set up database object to deal with versions and such.
		 *
		 * @param context Application context.
		 */
		public DatabaseHelper(Context context) {
			// Raising the version requires a matching step in onUpgrade for existing installs.
			super(context, "tinytunes", null, 3);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQL to create the playlist structure
			String playlist = "create table if not exists playlist (_id integer primary key autoincrement, name text not null, type integer not null);";
			db.execSQL(playlist);

			// SQL to create the song structure
			String song = " create table if not exists song (_id integer primary key autoincrement, add_date timestamp default CURRENT_TIMESTAMP, source text, title text not null, song_id integer, album_id integer, song_uri text not null, bitrate text, length text, size text, playlist_id integer, song_name text, artist_name text, album_name text, genre text, year text, track_number text, cover_art_filename text, track_order integer not null default 0);";
			db.execSQL(song);

			// SQL to create the feed table
			String feed = "create table if not exists feed (_id integer primary key autoincrement, title text not null, feed_uri text not null, feed_updated int);";
			db.execSQL(feed);

			// SQL to create the feed entry table
			String feedEntry = "create table if not exists feed_entry (_id integer primary key autoincrement, feed_id integer not null, title text not null, feed_image text, term text not null);";
			db.execSQL(feedEntry);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Steps are cumulative, so a version 1 database gets both columns.
			if (oldVersion < 2) {
				db.execSQL("ALTER TABLE feed_entry ADD COLUMN feed_image text");
			}
			if (oldVersion < 3) {
				db.execSQL("ALTER TABLE song ADD COLUMN album_id integer");
			}
		}
	}
}
