package app.playlist.db;

public class AppEntry {
	public int index = -1;
	public String title;
	public String artist;
	public String downloadUrl;
	public String fileName;
	public Integer fileSize;
	public String sourceCode;
	public SearchSource source;
	public String sourceLabel;
	public String pageUrl;
	public Integer trackNumber;
	public String thumbnailUrl;
}
