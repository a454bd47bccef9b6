/*
 * Reads and writes the app's settings in the default SharedPreferences, plus builds the About
 * dialog. Every accessor goes through getPreferences, which looks the preferences up lazily from
 * the stored context on first use. Getters return fixed defaults for missing keys, and setters
 * write one key each and commit it at once. Search sources are kept as a comma-joined string of
 * SearchSource codes and turned back into enum values on read.
 */
package app.playlist.db;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class SettingsStore {
	/**
	 * Built once when the class loads, from the external storage root of that moment.
	 */
	public static final String appDirectory = Environment.getExternalStorageDirectory().toString() + "/tinytunes";
	public static final String songsDirectory = appDirectory + "/songs";
	public Boolean shuffleCache;
	public Boolean firstRun;
	public SharedPreferences preferences;
	public Context context;
	
	public SettingsStore(Context context) 
	{
		this.context = context;
	}
	
	public int getCurrentSongIndex()
	{
		return getPreferences().getInt("current_song_index", 0);	
	}

	public int getDownloadCount()
	{
		return getPreferences().getInt("download_count", 0);	
	}
	
	public String getSongDownloadDirectory() {
		// The default is the songs folder under the app directory.
		return getPreferences().getString("song_download_directory", SettingsStore.songsDirectory);
	}

	public Date getLastFeedListUpdate()
	{
		long ts;
		// getLong throws if the key holds another type, so any failure falls back to 0, which
		// gives the epoch date.
		try {
			ts = getPreferences().getLong("last_feed_list_update", 0);	

		} 
		catch (Exception err) {
			ts = 0;
		}
		
		return new Date(ts);
	}

	public DateTime getLastInterstitialDate() 
	{
		// A missing key gives 0, so the result is the epoch, which sorts before any real date.
		long ts = getPreferences().getLong("last_interstitial_date", 0);
		return new DateTime(ts);
	}	
	
	public Date getLastUpdateCheck() 
	{
		long ts = getPreferences().getLong("last_update_check", 0);
		return new Date(ts);
	}
	
	/**
	 * Caches the lookup, so the context passed in must be non-null when this first runs.
	 */
	public final SharedPreferences getPreferences()
	{
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		return preferences;
	}


	public int getRepeatMode()
	{
		return getPreferences().getInt("repeat_mode", 0);
	}
	
	/**
	 * Maps each stored code to its enum value in stored order and skips codes that match nothing.
	 * For example "E5,E12,x" gives [MP3FREE, VK]. A repeated code is added twice.
	 */
	public List<SearchSource> getSearchSources()
	{
		List<SearchSource> sources = new ArrayList<SearchSource>();
		String sourceStr = getPreferences().getString("search_sources", null);
		
		if (sourceStr != null) {
			String[] parts = sourceStr.split(",");
			
			for (String part : parts) {
				SearchSource source = SearchSource.UNKNOWN;
				for (SearchSource check: SearchSource.values()) {
					if (check.code.equals(part)) {
						source = check;
						break;
					}
				}
				
				if (source != SearchSource.UNKNOWN) {
					sources.add(source);
				}
			}
		}
		else {
			// no search sources defined, use all but unknown
			for (SearchSource source : SearchSource.values()) {
				if (source != SearchSource.UNKNOWN)
					sources.add(source);
			}
		}

		return sources;
	}
	
	public Boolean getShuffle()
	{
		return getPreferences().getBoolean("shuffle", false);
	}


	public void showAboutDialog() 
	{
		// convert text to link
		SpannableString aboutMessage = new SpannableString(context.getString(R.string.about_message));
		// Only web URLs in the message become links.
		Linkify.addLinks(aboutMessage, Linkify.WEB_URLS);
		
		// add version if possible
		String version = "";
		// If the package lookup fails, the title is shown without a version.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			version = " v" + pInfo.versionName;
		} 
		catch (PackageManager.NameNotFoundException e) {}

		// The context must be one that can host a dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setPositiveButton("OK", null);
		builder.setTitle(context.getString(R.string.about) + version);
		builder.setMessage(aboutMessage);
		AlertDialog dialog = builder.create();
		dialog.show();

		// make link clickable
		TextView view = (TextView) dialog.findViewById(android.R.id.message);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setCurrentSongIndex(int index)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt("current_song_index", index);
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}
	
	public void setDownloadCount(int count)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt("download_count", count);
		editor.commit();
	}

	public void setSearchSources(List<SearchSource> sources)
	{
		// Joins codes with commas, so [VK, FMA] becomes "E12,E11". A null list still stores a
		// non-null value, so a later getSearchSources no longer falls back to all sources.
		String source = "";
		
		if (sources != null) {
			for (SearchSource check : sources) {
				if (source.length() > 0) {
					source += ",";
				}
				
				source += check.code;
			}		
		}
		
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString("search_sources", source);
		editor.commit();
	}
	
}
