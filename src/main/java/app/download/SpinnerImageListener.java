/*
 * Shows a row's progress spinner while its cover art loads and hides it once loading fails or
 * completes.
 */
package app.download;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SpinnerImageListener extends SimpleImageLoadingListener {

    public final ProgressBar spinner;

    /**
     * Only the spinner is kept.
     */
    public SpinnerImageListener(AlbumFragment owner, ProgressBar spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load also hides the spinner, leaving whatever the image view showed before.
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        spinner.setVisibility(View.GONE);
    }
}
