package app.main.listeners.tab;

import com.google.android.material.tabs.TabLayout;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTabCategory;

/**
 * The fragment argument is not stored. onTabSelected passes the tab position to
 * Vachaspati_MainBlue.setMenu; onTabUnselected and onTabReselected do nothing.
 */
public class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public CategoryTabSelectedListener(Vachaspati_FragmentTabCategory fragment) { }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Vachaspati_MainBlue.setMenu(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
