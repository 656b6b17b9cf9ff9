/*
 * Hosts two tabs in a ViewPager through the child fragment manager: recent donations and scheduled
 * donations. onCreateView builds the pager adapter, links the TabLayout to the pager, and then
 * sets the tab titles.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;

import org.viewspark.admin.R;

public class DonationListsFragment extends Fragment {

    @BindView(R.id.donation_tabs)
    TabLayout tabLayout;

    @BindView(R.id.donation_viewpager)
    ViewPager viewPager;

    private FragmentTabsAdapter pagerAdapter;
    private DonationListFragment donationListFragment;
    private ScheduledDonationListFragment scheduledListFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation_lists,
                container,
                false);
        ButterKnife.bind(this, view);

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());
        // The child fragments are created once and kept in fields, so a recreated view reuses the
        // same instances.
        if (donationListFragment == null) {
            donationListFragment = new DonationListFragment();
        }
        if (scheduledListFragment == null) {
            scheduledListFragment = new ScheduledDonationListFragment();
        }
        pagerAdapter.addFragment(donationListFragment, getString(R.string.tabs_d_donations));
        pagerAdapter.addFragment(scheduledListFragment, getString(R.string.tabs_d_scheduled));
        // The adapter is set before setupWithViewPager, which builds the tabs from the pager's
        // adapter.
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        // Positions 0 and 1 exist only because two fragments were added in setupViewPager; their
        // order here must match.
        tabLayout.getTabAt(0).setText(R.string.tabs_d_donations);
        tabLayout.getTabAt(1).setText(R.string.tabs_d_scheduled);
    }
}
