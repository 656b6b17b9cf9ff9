/*
 * Shows a CharityInfoFragment and a UserListFragment as two tabs in a ViewPager linked to a
 * TabLayout, and picks the starting tab from a selectedTab argument. It must be a child of a
 * fragment that implements UserNavigation, and showUser requests are forwarded to that parent.
 * onCreateView follows a set order: bind views, resolve the parent, build the adapter, attach the
 * tabs, label them, add the listener, then select the starting tab.
 */
package com.norvevik.viewsparkadmin.ui.about;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;
import com.norvevik.viewsparkadmin.ui.charity.CharityInfoFragment;
import com.norvevik.viewsparkadmin.ui.user.UserListFragment;
import com.norvevik.viewsparkadmin.ui.user.UserNavigation;

import org.viewspark.admin.R;

public class AboutUsFragment extends BaseFragment implements UserNavigation {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private FragmentTabsAdapter adapter;
    private UserNavigation navigator;

    private CharityInfoFragment charityInfoFragment;
    private UserListFragment userListFragment;

    /**
     * Holds a string resource ID, not a position; selectTab maps R.string.tabs_about_profile to
     * page 0 and R.string.tabs_about_users to page 1.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int selectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_about_us, container, false);

        ButterKnife.bind(this, root);

        Fragment parentFragment = getParentFragment();

        // Throws during view creation unless the parent implements UserNavigation, because
        // showUser has nowhere else to forward.
        if(parentFragment != null && parentFragment instanceof UserNavigation){
            navigator = ((UserNavigation) parentFragment);
        }else{
            throw new RuntimeException("Parent fragment must implement user navigation.");
        }

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent; that case is replaced by the default below.
            selectedTab = getArguments().getInt("selectedTab");
        }

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Without the key the users tab is chosen; an argument holding any other ID leaves the
        // pager on page 0, because selectTab matches neither case.
        if (getArguments() == null || !getArguments().containsKey("selectedTab")) {
            selectedTab = R.string.tabs_about_users;
        }

        // Must follow setupWithViewPager, which creates the two tabs that setupTabs labels.
        setupTabs();

        setupTabListener();

        selectTab();

        setHasOptionsMenu(true);

        return root;
    }


    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls sets the positions, profile at 0 and users at 1, which
        // setupTabs and selectTab rely on.
        adapter = new FragmentTabsAdapter(getChildFragmentManager());
        // Do not create fragment if exists to maintain state
        if (charityInfoFragment == null)
            charityInfoFragment = new CharityInfoFragment();
        if (userListFragment == null)
            userListFragment = new UserListFragment();
        adapter.addFragment(charityInfoFragment, getString(R.string.tabs_about_profile));
        adapter.addFragment(userListFragment, getString(R.string.tabs_about_users));
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        // Labels are set here because the adapter's getPageTitle returns null; getTabAt returns
        // null, and this line throws, if fewer tabs exist.
        tabLayout.getTabAt(0).setText(R.string.tabs_about_profile);
        tabLayout.getTabAt(1).setText(R.string.tabs_about_users);
    }

    private void selectTab() {
        switch (selectedTab) {
            case R.string.tabs_about_profile:
                viewPager.setCurrentItem(0);
                break;
            case R.string.tabs_about_users:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void setupTabListener() {
        // Moves the pager to the tapped tab; unselect and reselect events do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                viewPager.setCurrentItem(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void showUser(AdminUser selectedUser) {
        // Forwards to the parent found in onCreateView, which replaces this whole tab host with
        // the detail screen.
        navigator.showUser(selectedUser);
    }
}
