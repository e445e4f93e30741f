/*
 * Supplies a pager with its fragments and tab titles, which addFragment fills as two parallel
 * lists in page order. When the data set changes, only overview tab pages are dropped and rebuilt.
 */
package com.prireto.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prireto.fragments.OverviewTabFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index i in this list and in titles describes the same page, so the two lists must only grow
     * together through addFragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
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

    /**
     * The overview tab is recreated whenever the data set changes; all other pages stay in place.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof OverviewTabFragment) {
            return POSITION_NONE;
        }

        return POSITION_UNCHANGED;
    }
}
