/*
 * Fetches the published version list as JSON and starts update checks. check() creates an
 * UpdateChecker, keeps it in a static field and runs it with the given flags. The checker then
 * calls fetchVersions on a background thread and builds the inner VersionInfo from the entry it
 * picks.
 */
package app.update;

import android.content.Context;

import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class VersionFetcher 
{
	public Context context;
	/**
	 * Holds only the most recently started checker. A new check replaces it without cancelling the
	 * earlier one.
	 */
	public static UpdateChecker runningChecker;
	
	public VersionFetcher(Context context) 
	{
		this.context = context;
	}
	
	public JSONArray fetchVersions()
	{
		JSONArray result = null;
		
		try 
		{
			DefaultHttpClient client = new DefaultHttpClient();
			// The current time in the query makes each request URL different, so cached copies are
			// not reused.
			String versionsUrl = "https://updates.example/apk/versions.js?t" + (new Date()).getTime();
			HttpGet request = new HttpGet(versionsUrl);
			HttpResponse response = client.execute(request);
			
			// A non-200 status, a network error or invalid JSON all return null.
			if (response.getStatusLine().getStatusCode() == 200) {
				String resultString = EntityUtils.toString(response.getEntity());
				result = new JSONArray(resultString);
			}			
		} 
		catch (Exception ex) {
			// do nothing
		}

		return result;
	}

	// details of an available update
	public class VersionInfo 
	{		
		public VersionInfo(String name, String packageName, String versionName, Integer versionCode, String updateApk, 
			String playStoreUrl, String amazonStoreUrl) {
			this.name = name;
			this.versionName = versionName;
			this.apkUrl = updateApk;
			this.playStoreUrl = playStoreUrl;
			this.amazonStoreUrl = amazonStoreUrl;
		}
		
		public String name;
		public String versionName;
		public String apkUrl;
		public String playStoreUrl;
		public String amazonStoreUrl;
	}
	
	// starts an update check in the background
	public static void check(Context context, boolean showProgress, boolean showNoUpdateMessage) 
	{
		// AsyncTask requires execute to be called on the UI thread, and one instance can run only
		// once, so each call builds a new checker.
		runningChecker = new UpdateChecker();
		runningChecker.execute(context, showProgress, showNoUpdateMessage);
	}
}
