/*
 * Wraps one call that links the fragment's Vachaspati_tabLayout to its Vachaspati_viewPager, so
 * the linking can be posted and run later, once both views exist.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTabCategory;

public class CategoryTabSetupRunnable implements Runnable {
    public final Vachaspati_FragmentTabCategory categoryFragment;

    public CategoryTabSetupRunnable(Vachaspati_FragmentTabCategory fragment) {
        this.categoryFragment = fragment;
    }

    @Override
    public void run() {
        categoryFragment.Vachaspati_tabLayout.setupWithViewPager(categoryFragment.Vachaspati_viewPager);
    }
}
