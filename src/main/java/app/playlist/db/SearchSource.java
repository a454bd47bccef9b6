/*
 * Lists the selectable search sources, each pairing a display name, a short stored code and a
 * scraper instance. The settings code saves sources by their codes as a comma-joined string and
 * maps them back by exact match on code, so codes must stay distinct and free of commas.
 */
package app.playlist.db;

import app.scraper.BeeMp3sSite;
import app.scraper.FmaSite;
import app.scraper.Mp3ClanSource;
import app.scraper.Mp3DirectSource;
import app.scraper.Mp3FreeSource;
import app.scraper.Mp3MonkeySource;
import app.scraper.Mp3SkullsSource;
import app.scraper.SearchSite;
import app.scraper.VkMp3Source;

public enum SearchSource {

	/**
	 * Has no scraper, and getSearchSources drops it, so it never reaches callers from there.
	 */
	UNKNOWN				("unknown", 	"", 					null),
	MP3FREE				("mp3free", 	"E5", 					new Mp3FreeSource()),
	FMA					("fma", 		"E11", 					new FmaSite()),
	VK					("vk", 			"E12", 					new VkMp3Source()),
	MP3CLAN				("mp3clan", 	"E14", 					new Mp3ClanSource()),
	MP3SKULL			("mp3skull", 	"E16", 					new Mp3SkullsSource()),
	MP3DIRECT			("mp3direct", 	"E17", 					new Mp3DirectSource()),
	BEE_MP3S			("beemp3s", 	"E19", 					new BeeMp3sSite()),
	MP3_MONKEY			("mp3monkey", 	"E20", 					new Mp3MonkeySource());

	public String displayName;
	public String code;
	public SearchSite scraper;
		
	private SearchSource(String name, String code, SearchSite scraper)
	{
		this.scraper = scraper;
		this.displayName = name;
		this.code = code;
	}
	
}
