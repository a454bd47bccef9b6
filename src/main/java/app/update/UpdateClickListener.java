/*
 * Opens the download page for a found update when the user confirms in the update dialog. It
 * prefers the Play Store link, uses the Amazon link on devices whose manufacturer is Amazon, and
 * otherwise falls back to the APK path on the fixed update host. It launches through the checker's
 * context.
 */
package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

import app.update.VersionFetcher.VersionInfo;

public class UpdateClickListener implements DialogInterface.OnClickListener 
{
	public final UpdateChecker checker;
	public final VersionInfo version;

	public UpdateClickListener(UpdateChecker checker, VersionInfo version)
	{
		this.checker = checker;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		String updateUrl = this.version.playStoreUrl;
		
		// The manufacturer is lowercased with a fixed locale so the comparison does not depend on
		// the device language.
		if (Build.MANUFACTURER.toLowerCase(Locale.US).equals("amazon")) {
			updateUrl = this.version.amazonStoreUrl;
		}
		
		// An empty store link also falls back, so the APK path is used when either link is
		// missing.
		if (updateUrl == null || updateUrl.length() == 0) {
			updateUrl = "https://updates.example/apk/" + this.version.apkUrl;
		}
 
		try {
			// The view intent fails if no app can handle the URL, and that failure is ignored
			// without telling the user.
			this.checker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
		} 
		catch (Exception e) {
			// do nothing
		}
	}
}
