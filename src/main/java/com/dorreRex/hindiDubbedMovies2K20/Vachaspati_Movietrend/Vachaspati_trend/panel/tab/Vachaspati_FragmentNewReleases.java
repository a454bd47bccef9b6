/*
 * Hosts two pages in a ViewPager, a Vachaspati_FragmentRecent titled "TV Shows" and a
 * Vachaspati_FragmentRecentMovies titled "Movies", with a TabLayout bound to the pager for
 * switching between them.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_MyPagerAdapter;

public class Vachaspati_FragmentNewReleases extends Fragment {

    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Vachaspati_MyPagerAdapter pagerAdapter;


    public Vachaspati_FragmentNewReleases() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.preetivardhana_fragmentnewrelease_prabhu, null);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);

        // Uses this fragment's child fragment manager, so the pages come and go with this fragment.
        pagerAdapter = new Vachaspati_MyPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new Vachaspati_FragmentRecent(), "TV Shows");
        pagerAdapter.addFragment(new Vachaspati_FragmentRecentMovies(), "Movies");
        viewPager.setAdapter(pagerAdapter);

        // Builds the tabs from the adapter's pages and keeps tab selection and swipe position in
        // step.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
}
