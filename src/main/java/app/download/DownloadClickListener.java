/*
 * Click handler that asks a download fragment's host activity to expand its search.
 */
package app.download;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
	public final DownloadFragment fragment;

	public DownloadClickListener(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DownloadFragment.getHostActivity(fragment).expandSearch();
	}
}
