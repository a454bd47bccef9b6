/*
 * Holds one feed entry's title, term and image, which may be null.
 */
package app.playlist.db;

public class FeedEntry {
	public String title;
	public String term;
	public String image;
}
