/*
 * Supplies the browser screen's ViewPager with fragments and tab titles from two public lists that
 * callers fill in matching order. The page count follows the fragment list only, so titles needs
 * at least as many entries as fragments or getPageTitle goes out of range.
 */
package app.media.core.web.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser screen's tabs: fragment i shows under title i.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
