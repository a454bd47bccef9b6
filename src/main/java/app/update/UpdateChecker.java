/*
 * Checks a remote version list for a newer build of this app on a background thread, then tells
 * the user on the UI thread. Callers pass a Context and two optional Booleans: whether to show a
 * progress dialog and whether to report "no update". doInBackground fetches the JSON list and
 * finds the entry whose packageName matches this app. If its currentCode is above the installed
 * versionCode, it builds a VersionInfo from the matching versions entry. onPostExecute dismisses
 * the progress dialog and shows either an update dialog wired to UpdateClickListener or, if asked,
 * a no-update dialog. onCancelled dismisses whichever dialogs are still open.
 */
package app.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.update.VersionFetcher.VersionInfo;

public class UpdateChecker extends AsyncTask 
{
	public Context context;
	public boolean showProgress = false, showNoUpdateMessage = false;
	public ProgressDialog progressDialog;
	public AlertDialog updateDialog;
	public AlertDialog noUpdateDialog;

	@Override
	public Object doInBackground(Object[] params) 
	{
		// params[0] must be a Context. The two flags are read only when present and keep their
		// false defaults otherwise.
		this.context = (Context) params[0];
		
		if (params.length > 1) {
			this.showProgress = (Boolean) params[1];
		}
		
		if (params.length > 2) {
			this.showNoUpdateMessage = (Boolean) params[2];
		}

		// Dialogs must be created on the UI thread, so this routes through onProgressUpdate
		// instead of showing one here.
		if (this.showProgress) 
			this.publishProgress();
		
		VersionFetcher fetcher = new VersionFetcher(this.context);
		VersionInfo result = null;

		// Any failure here, including a failed fetch or missing fields, leaves result null, which
		// the user sees as no update.
		try {
			// read current app version
			PackageInfo pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
			int versionCode = pInfo.versionCode;

			// load published versions
			JSONArray versions = fetcher.fetchVersions();
			
			if (versions != null) {
				for (int index = 0; index < versions.length(); index++) {
					JSONObject appInfo = versions.getJSONObject(index);
					
					if (this.context.getPackageName().equals(appInfo.optString("packageName"))) {
						// found our app, read the newest available code
						Integer currentCode = appInfo.getInt("currentCode");
						
						// anything newer than us?
						if (currentCode > versionCode) {
							JSONArray updates = appInfo.getJSONArray("versions");
							
							// The loop does not stop on a match, so if several entries share the
							// code, the last one wins.
							for (int updateIndex = 0; updateIndex < updates.length(); updateIndex++) {
								try {
									JSONObject update = updates.getJSONObject(updateIndex);
									int updateVersionCode = update.getInt("versionCode");
									
									if (updateVersionCode == currentCode) {
										String name = appInfo.optString("name");
										String packageName = appInfo.optString("packageName");
										String updateVersionName = update.optString("versionName");
										Integer updateVersionCodeInt = updateVersionCode;
										String updateApk = update.optString("apk");
										String playStoreUrl = update.optString("playStoreUrl");
										String amazonStoreUrl = update.optString("amazonStoreUrl");
										result = fetcher.new VersionInfo(name, packageName, updateVersionName, updateVersionCodeInt, updateApk, playStoreUrl, amazonStoreUrl);
									}
								} 
								catch (Exception ex) {
									// keep going, update is bogus
								}
							}
						}
					}
				}				
			}
		} 
		catch (Exception ex) {
			// do nothing
		}

		return result;
	}
	
	@Override
	public void onCancelled() 
	{
		try {
			// Each reference is cleared after dismissal so a repeated call does not touch a closed
			// dialog.
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}

			if (this.updateDialog != null && this.updateDialog.isShowing()) {
				this.updateDialog.dismiss();
				this.updateDialog = null;
			}

			if (this.noUpdateDialog != null && this.noUpdateDialog.isShowing()) {
				this.noUpdateDialog.dismiss();
				this.noUpdateDialog = null;
			}
		}
		catch (Exception ex) {}		
	}

	@Override
	public void onPostExecute(Object result) 
	{
		// A null result casts cleanly and takes the no-update branch.
		VersionInfo info = (VersionInfo) result;
		
		try {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
	
			// display version details if needed
			if (info != null) {				
				this.updateDialog = new AlertDialog.Builder(context)
					.setTitle(context.getResources().getString(R.string.update_version, info.versionName))
					.setMessage(context.getString(R.string.update_description, info.name, info.versionName))
					.setPositiveButton(R.string.confirm_download_update, new UpdateClickListener(this, info))
					.setNegativeButton(R.string.confirm_cancel, null)
					.create();
				
				this.updateDialog.show();
				
				// make link clickable
				TextView view = (TextView) this.updateDialog.findViewById(android.R.id.message);
				view.setMovementMethod(LinkMovementMethod.getInstance());
			}
			else if (this.showNoUpdateMessage) {
				this.noUpdateDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.no_update_title)
					.setMessage(R.string.no_update_message)
					.setPositiveButton(R.string.confirm_ok, null)
					.create();
				
				this.noUpdateDialog.show();			
			}
		}
		catch (Exception ex) {}
	}

	@Override
	public void onProgressUpdate(Object[] values) 
	{
		// Indeterminate and cancelable. Dismissing it does not cancel the task, because no cancel
		// listener is set.
		this.progressDialog = ProgressDialog.show(this.context, 
			this.context.getResources().getString(R.string.checking_updates_title),
			this.context.getResources().getString(R.string.checking_updates_message),
			true,
			true);
	}
}
