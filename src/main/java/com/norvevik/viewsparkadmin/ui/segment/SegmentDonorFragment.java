/*
 * Hosts a donors tab and a segments tab in a ViewPager linked to a TabLayout, and forwards
 * selections from the child lists to its parent fragment. The parent must implement both
 * SegmentActions and DonorActionListener. An optional "selectedTab" argument holds the string
 * resource id of the tab to open first, and the segments tab is used when it is absent.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.ModelListener;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;
import com.norvevik.viewsparkadmin.ui.donor.DonorActionListener;
import com.norvevik.viewsparkadmin.ui.donor.DonorListFragment;

import org.viewspark.admin.R;

public class SegmentDonorFragment extends BaseFragment implements ModelListener {

	@BindView(R.id.tabs)
	TabLayout tabLayout;
	@BindView(R.id.viewpager)
	ViewPager viewPager;

	ViewsparkDatabase database;

	private DonorActionListener donorNavigator;

	private SegmentActions navigator;

	/**
	 * String resource id of the first tab to show; selectInitialTab maps it to a pager position.
	 */
	private int selectedTabRes;

	private FragmentTabsAdapter pagerAdapter;
	
	//Fragments

	private DonorListFragment donorListFragment;
	private SegmentListFragment segmentListFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_segment_donor, container, false);

		ButterKnife.bind(this, view);

		getComponent().injectSegmentDonorFragment(this);

		Fragment parent = getParentFragment();
		// The parent check throws before the pager is built, so no child fragments are created for
		// a parent that cannot handle them.
		if (parent != null && (parent instanceof SegmentActions) && (parent instanceof DonorActionListener)) {
			navigator = (SegmentActions) parent;
			donorNavigator = (DonorActionListener) parent;
		} else {
			throw new RuntimeException("Parent fragment must implement segment & donor navigation.");
		}
		if (getArguments() != null) {
			// getInt returns 0 for a missing key, which the check below treats as "use the
			// segments tab".
			selectedTabRes = getArguments().getInt("selectedTab");
		}

		// The order matters: the pager needs its adapter before setupWithViewPager builds tabs
		// from it, and setupTabTitles needs those tabs to exist, since getTabAt would otherwise
		// return null.
		setupPager(viewPager);
		tabLayout.setupWithViewPager(viewPager);

		if (selectedTabRes == 0) {
			selectedTabRes = R.string.tabs_segments;
		}
		setupTabTitles();
		setupTabListener();
		selectInitialTab();

		return view;
	}

	private void setupPager(ViewPager viewPager) {

		pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());

		// The child fragments are created once per instance and reused if the view is built again.
		if (donorListFragment == null) {
			donorListFragment = new DonorListFragment();
		}

		if (segmentListFragment == null) {
			segmentListFragment = new SegmentListFragment();
		}

		// The add order fixes the positions, with donors at 0 and segments at 1; setupTabTitles
		// and selectInitialTab both rely on this order.
		pagerAdapter.addFragment(donorListFragment, getString(R.string.tabs_donors));
		pagerAdapter.addFragment(segmentListFragment, getString(R.string.tabs_segments));

		viewPager.setAdapter(pagerAdapter);
	}

	private void setupTabTitles() {
		tabLayout.getTabAt(0).setText(R.string.tabs_donors);
		tabLayout.getTabAt(1).setText(R.string.tabs_segments);
	}

	private void setupTabListener() {
		// Tapping a tab moves the pager to the same position; unselect and reselect do nothing.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				int tabPosition = tab.getPosition();
				viewPager.setCurrentItem(tabPosition);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private void selectInitialTab() {
		// For example, tabs_donors selects page 0 and tabs_segments selects page 1; any other id
		// leaves the pager on its current page.
		switch (selectedTabRes) {
			case R.string.tabs_donors:
				viewPager.setCurrentItem(0);
				break;
			case R.string.tabs_segments:
				viewPager.setCurrentItem(1);
				break;
		}
	}

	@Override
	public void onDonorSelected(final Donor donor) {
		donorNavigator.onDonorClicked(donor);
	}

	@Override
	public void onSegmentSelected(final Segment segment) {
		navigator.showSegmentDetails(segment);
	}

}
