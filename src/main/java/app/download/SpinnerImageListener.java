package app.download;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The row spinner shows while an image loads and hides on both failure and success, so it does not
 * stay visible after a load ends.
 */
public class SpinnerImageListener extends f.p.a.b.f.b_2 {

    public final ProgressBar spinner;

    public SpinnerImageListener(AlbumFragment name, ProgressBar spinner) {
        this.spinner = spinner;
    }

    @Override
    public void a(String imageUri, View view, f.p.a.b.a.b_2 failReason) {
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void b(String imageUri, View view) {
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        spinner.setVisibility(View.GONE);
    }
}
