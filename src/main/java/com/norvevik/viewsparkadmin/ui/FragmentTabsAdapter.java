/*
 * Backs a ViewPager with fragments kept in insertion order, each paired with a title in a parallel
 * list, so position n maps to the nth added fragment and the nth title.
 */
package com.norvevik.viewsparkadmin.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabsAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Both lists grow only together in addFragment, so index i of one always matches index i of
     * the other.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null rather than the stored title, so a TabLayout attached with
        // setupWithViewPager gets no text from here; callers read getTitleAt or set the tab text
        // themselves.
        return null;
    }

    public String getTitleAt(int position){
        return titles.get(position);
    }
}
