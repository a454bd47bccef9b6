package app.playlist.db;

import java.util.Date;

/**
 * Simple DTO representation of a feed
 *
 */
public class Feed {

	/**
	 * replaceFeeds rolls back the whole list if any id, title or uri is null.
	 */
	public Integer id;
	public String title;
	public String uri;
	public Date updated;
}
