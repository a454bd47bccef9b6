/*
 * PagerAdapter that makes one ImageView for each slide address and lets Picasso load the picture
 * into it. The ViewPager creates and removes pages as the user or the slide timer moves. Each page
 * view also serves as its own key object.
 */
package app.movies.shared.common.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The promo's slides: one picture per address, loaded from the network.
 */
public class IntroPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<String> slides;

    public IntroPagerAdapter(Context context, ArrayList<String> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso loads the picture in the background and fills the view later, so the page is
        // blank until it arrives.
        Picasso.get().load(slides.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, so pages the pager drops do not stay
        // in the container.
        container.removeView((View) object);
    }
}
