/*
 * Keeps the main activity in step with its ViewPager. Selecting a page releases the activity's
 * playback handles and records that page's index as the current library tab. Scroll events are
 * ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final Hiranyagarbha_MainActivity_PP activity;

    public PageChangeListener(Hiranyagarbha_MainActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.releasePlaybackHandles();
        // The zero-based page index reported by ViewPager, stored as the activity's current tab.
        activity.libraryTabPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
