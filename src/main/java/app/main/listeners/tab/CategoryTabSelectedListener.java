package app.main.listeners.tab;

import com.google.android.material.tabs.TabLayout;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTabCategory;

import app.common.util.debug.DebugLogger;

/**
 * The fragment argument is not stored. Method a logs tab.d and passes the same value to
 * Vachaspati_MainBlue.setMenu; b and c do nothing.
 */
public class CategoryTabSelectedListener implements TabLayout.c_2 {

    public CategoryTabSelectedListener(Vachaspati_FragmentTabCategory fragment) { }

    @Override
    public void a(TabLayout.f_2 tab) {
        DebugLogger.start("tab").append(tab.d);
        Vachaspati_MainBlue.setMenu(tab.d);
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }
}
