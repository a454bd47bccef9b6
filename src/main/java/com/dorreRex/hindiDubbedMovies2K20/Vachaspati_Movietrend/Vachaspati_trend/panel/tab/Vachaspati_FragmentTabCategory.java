/*
 * Builds the tabbed category screen. It inflates a layout with an app bar, a tab strip, a toolbar
 * and a pager, and installs the toolbar as the host activity's action bar. The pager is filled
 * with child fragments chosen by AppConfig.allTabsEnabled. onAttach must run before onCreateView
 * and onActivityCreated, because both use the cast host activity. Tab setup and tab selection are
 * handed to helper objects that receive this fragment, so the views they need are public fields.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_AppBarLayoutBehavior;

import app.main.config.AppConfig;

import app.main.listeners.tab.CategoryTabSelectedListener;
import app.main.listeners.tab.CategoryTabSetupRunnable;

public class Vachaspati_FragmentTabCategory extends Fragment {

    /**
     * Set in onAttach; the host must be a Vachaspati_MainBlue, or the cast throws
     * ClassCastException.
     */
    public Vachaspati_MainBlue mainActivity;
    public TabLayout Vachaspati_tabLayout;
    public ViewPager Vachaspati_viewPager;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.preetivardhana_layout_prabhu, container, false);

        final AppBarLayout tabAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.tab_appbar_layout);
        // The cast requires the app bar's parent to be a CoordinatorLayout, because
        // CoordinatorLayout reads behaviors from its children's layout params.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) tabAppBarLayout.getLayoutParams();
        params.setBehavior(new Vachaspati_AppBarLayoutBehavior());

        Vachaspati_tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        Vachaspati_viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // The same toolbar is later handed to setupNavigationDrawer in onActivityCreated, so it
        // must be found and installed here first.
        mainActivity.setSupportActionBar(toolbar);

        Vachaspati_viewPager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager()));
        // A limit of 3 keeps up to three pages on each side of the current one alive, so switching
        // among the tabs does not rebuild their fragments.
        Vachaspati_viewPager.setOffscreenPageLimit(3);
        // Posted to the tab strip's message queue, so the runnable runs after the current layout
        // pass rather than immediately.
        Vachaspati_tabLayout.post(new CategoryTabSetupRunnable(this));
        Vachaspati_tabLayout.addOnTabSelectedListener(new CategoryTabSelectedListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the toolbar field is already set when the drawer is wired to
        // it.
        mainActivity.setupNavigationDrawer(toolbar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (Vachaspati_MainBlue) context;
    }

    /**
     * getItem, getPageTitle and getCount all test the same flag, so the page count, pages and
     * titles agree. With the flag "1", the pager holds 3 pages, and position 1 gives a
     * Vachaspati_FragmentTvShow titled tab_category. With any other value, including null (the
     * literal's equals is null-safe), it holds 1 page: a Vachaspati_FragmentMovie titled
     * tab_movie.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // Unless all tabs are enabled, only the movie list is shown
            if (!"1".equals(AppConfig.allTabsEnabled)) {
                return new Vachaspati_FragmentMovie();
            }
            switch (position) {
                case 0:
                    return new Vachaspati_FragmentNewReleases();
                case 1:
                    return new Vachaspati_FragmentTvShow();
                case 2:
                    return new Vachaspati_FragmentMovie();
                default:
                    // Not reached while getCount returns at most 3.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            if (!"1".equals(AppConfig.allTabsEnabled)) {
                return Vachaspati_FragmentTabCategory.this.getResources().getString(R.string.tab_movie);
            }
            switch (position) {
                case 0:
                    return Vachaspati_FragmentTabCategory.this.getResources().getString(R.string.tab_recent);
                case 1:
                    return Vachaspati_FragmentTabCategory.this.getResources().getString(R.string.tab_category);
                case 2:
                    return Vachaspati_FragmentTabCategory.this.getResources().getString(R.string.tab_movie);
                default:
                    // Same as getItem: only positions 0 to 2 exist when all tabs are enabled.
                    return null;
            }
        }

        @Override
        public int getCount() {
            if (!"1".equals(AppConfig.allTabsEnabled)) {
                return 1;
            }
            return 3;
        }
    }
}
