/*
 * Ties one spinner to an image load: the spinner is visible when loading starts and gone when the
 * load completes or fails. Only the spinner is kept; the owner argument is not stored.
 */
package app.download;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a queue row's spinner while its album art loads.
 */
public class AlbumArtLoadListener extends SimpleImageLoadingListener {

	/**
	 * One listener serves one spinner, so each row needs its own instance.
	 */
	public final ProgressBar spinner;

	public AlbumArtLoadListener(QueueFragment.QueueAdapter owner, ProgressBar spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		spinner.setVisibility(View.GONE);
	}
}
