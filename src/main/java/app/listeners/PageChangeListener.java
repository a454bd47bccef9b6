package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

public class PageChangeListener implements ViewPager.f_2 {

    public final Hiranyagarbha_MainActivity_PP activity;

    public PageChangeListener(Hiranyagarbha_MainActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
        Hiranyagarbha_MainActivity_PP.releasePlayback(activity);
        Hiranyagarbha_MainActivity_PP.setLibraryTabPosition(activity, position);
    }

    @Override
    public void a(int state) {
    }

}
