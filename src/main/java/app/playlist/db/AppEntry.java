/*
 * Plain holder of one track's details, filled and read directly through public fields.
 */
package app.playlist.db;

public class AppEntry {
	/**
	 * Starts at -1 rather than the int default of 0.
	 */
	public int index = -1;
	public String album;
	public String artist;
	public String bitrate;
	public String size;
	public Integer songId;
	public String title;
	public SearchSource source;
	public String songUri;
	public String duration;
	public Integer albumId;
	public String displayTitle;
}
