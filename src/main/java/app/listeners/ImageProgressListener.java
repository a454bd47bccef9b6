/*
 * Ties a ProgressBar to a Universal Image Loader request. The bar becomes visible when loading
 * starts and is set to GONE when loading completes or fails. The adapter argument is not stored.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_FeedActivity_PP;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageProgressListener extends SimpleImageLoadingListener {

    /**
     * The only view this listener changes; the image URI and the target view passed to each
     * callback are not used.
     */
    public final ProgressBar progressBar;

    public ImageProgressListener(Hiranyagarbha_FeedActivity_PP.FeedItemAdapter parent, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

}
