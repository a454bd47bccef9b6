package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_FeedActivity_PP;

import f.p.a.b.f.b_2;

public class ImageProgressListener extends b_2 {

    public final ProgressBar progressBar;

    public ImageProgressListener(Hiranyagarbha_FeedActivity_PP.FeedItemAdapter parent, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void b(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, f.p.a.b.a.b_2 failReason) {
        progressBar.setVisibility(View.GONE);
    }

}
