/*
 * Builds the main tabbed screen: a ViewPager with a dashboard tab, a posts or projects tab, an
 * optional donations tab, an optional donor-segment tab and an about tab. onCreate subscribes to
 * the Configuration, and onConfigurationLoaded and onConfigurationFailed both call setupViewPager.
 * That method maps navigation targets to tab positions and requests CharityInfo for the dashboard
 * title. fillTabs then adds the fragments to a fresh adapter and installs icons and the tab
 * listener. Which tabs exist depends on the configuration's disableGive flag and on whether the
 * session user is a collaborator, and that rule is repeated wherever positions are worked out.
 * Back presses and tab changes pop the child back stacks of the container fragments.
 */
package com.norvevik.viewsparkadmin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewspark.database.models.Configuration;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.AppComponent;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.service.push.PushInstanceIdService;
import com.norvevik.viewsparkadmin.ui.about.AboutUsContainerFragment;
import com.norvevik.viewsparkadmin.ui.charity.CharityInfoFragment;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardContainerFragment;
import com.norvevik.viewsparkadmin.ui.dashboard.DashboardFragment;
import com.norvevik.viewsparkadmin.ui.donations.DonationContainerFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatContainerFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatDetailFragment;
import com.norvevik.viewsparkadmin.ui.post.PostContainerFragment;
import com.norvevik.viewsparkadmin.ui.post.PostSelectionListener;
import com.norvevik.viewsparkadmin.ui.project.ProjectContainerFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorContainerFragment;
import com.norvevik.viewsparkadmin.ui.user.UserContainerFragment;
import com.norvevik.viewsparkadmin.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements DashboardFragment.DashboardNavigation,
        PostSelectionListener {

    private static final String TAG = "MainActivity";

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Inject
    ViewsparkDatabase database;

    @Inject
    public SessionStore sessionManager;

    private ActionBar actionBar;

    /**
     * Recreated on each setupViewPager call; fillTabs fills it and hands it to the ViewPager.
     */
    FragmentTabsAdapter pagerAdapter;

    /**
     * These fragments are created lazily in fillTabs and kept, so a rebuilt adapter reuses the
     * same objects.
     */
    DashboardContainerFragment dashboardFragment;
    ProjectContainerFragment projectFragment;
    PostContainerFragment postFragment;
    DonationContainerFragment donationsFragment;
    CharityInfoFragment charityInfoFragment;
    SegmentDonorContainerFragment segmentFragment;
    UserContainerFragment userFragment;
    AboutUsContainerFragment aboutFragment;
    /**
     * Null until the configuration request answers, then absent or holding a Configuration. Every
     * disableGive check here treats null, absent or a null flag as giving enabled.
     */
    com.google.common.base.Optional<Configuration> configuration;
    /**
     * Maps dashboard navigation string resource ids to tab positions. navigateTo reads it, so
     * setupViewPager must have built it first. Example: dashboard_nav_segments maps to 3, or to 2
     * when giving is disabled and the donations tab is gone.
     */
    private Map<Integer, Integer> tabIndexByTitle;

    /**
     * Chooses what tab 1 shows: projects when true, posts when false, the default.
     */
    boolean showProjects = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the "finish" extra set, the activity only relaunches LoginActivity and closes,
        // skipping layout, binding and tab setup. Dependencies were already injected by
        // super.onCreate.
        boolean finishApp = getIntent().getBooleanExtra("finish", false);
        if (finishApp) {
            Log.d(TAG, "Going back to Login from Logout");
            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(loginIntent);
            finish();
        } else {
            setContentView(R.layout.activity_main);

            ButterKnife.bind(this);

            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();

            // Tabs are not built here. The configuration result is delivered on the main thread,
            // and both configuration callbacks build the tabs, so the tab set waits for that
            // answer.
            database.getConfiguration()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MainActivityResultAction.create(this), MainActivityErrorAction.create(this));


            tabLayout.setupWithViewPager(viewPager);

            // Fills a missing session user id from the FirebaseAuth user currently signed in, if
            // there is one.
            if (sessionManager.getUserId() == null) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    sessionManager.setUserId(user.getUid());
                }
            }

            // The service is stopped and then started, so an instance that is already running is
            // restarted rather than reused.
            Intent intent = new Intent(MainActivity.this, PushInstanceIdService.class);
            stopService(intent);
            startService(intent);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notification data arrives as string extras. hasNotificationChannel counts only as the
        // exact string "true", so a missing extra means false.
        String postId = getIntent().getStringExtra("postId");
        String donationId = getIntent().getStringExtra("donationId");
        Boolean hasNotificationChannel = "true".equals(getIntent().getStringExtra("hasNotificationChannel"));
        // A donation with no channel gets an explanatory dialog instead of the delayed refresh.
        if (!hasNotificationChannel && donationId != null) {
            DialogHelper.showInfoDialog(this, "\"Thank You\" ViewSpark", "This donor doesn’t have any available channel to send the \"Thank You\" ViewSpark.");
        }

        // Example: donationId set and channel "true" posts MainActivityRefreshRunnable after 500
        // ms. donationId set with the channel missing shows only the dialog. A postId alone also
        // posts the runnable.
        if (postId != null || (donationId != null && hasNotificationChannel)) {
            viewPager.postDelayed(MainActivityRefreshRunnable.create(this), 500);
        }

    }


    /**
     * Selects tab 1, posts or projects. While the tabs are not built yet getTabAt returns null,
     * and MainActivityRefreshRunnable is posted again after 500 ms instead.
     */
    static void selectPostsTab(MainActivity activity) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(1);
        if (tab != null) {
            tab.select();
        } else {
            activity.viewPager.postDelayed(MainActivityRefreshRunnable.create(activity), 500);
        }
    }

    /**
     * Stores the result before building the tabs, because setupViewPager, fillTabs and
     * setupTabIcons all read configuration.
     */
    static void onConfigurationLoaded(MainActivity activity, com.google.common.base.Optional<Configuration> loadedConfiguration) {
        activity.configuration = loadedConfiguration;
        activity.setupViewPager(activity.viewPager);
    }

    /**
     * On failure the field is left unchanged, so with no earlier result it stays null and the tabs
     * are built with giving treated as enabled.
     */
    static void onConfigurationFailed(MainActivity activity, Throwable throwable) {
        Log.e("main-activity", "An error occurred loading the configuration", throwable);
        activity.setupViewPager(activity.viewPager);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.injectMainActivity(this);
    }

    /**
     * Each call starts a new adapter and index map. Positions assume tab 0 is the dashboard, 1
     * posts, 2 donations and 3 segments. When giving is disabled the donations tab is dropped and
     * segments moves to 2; analytics and donations both point at 2.
     */
    private void setupViewPager(final ViewPager viewPager) {
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        tabIndexByTitle = new HashMap<>();

        tabIndexByTitle.put(R.string.dashboard_nav_request_content, 0);
        tabIndexByTitle.put(R.string.dashboard_nav_messenger, 0);

        tabIndexByTitle.put(R.string.dashboard_nav_create_post, 1);
        tabIndexByTitle.put(R.string.dashboard_nav_post_list, 1);

        tabIndexByTitle.put(R.string.dashboard_nav_analytics, 2);
        tabIndexByTitle.put(R.string.dashboard_nav_donations, 2);

        int segmentDonorIndex = 3;
        if (configuration != null && configuration.isPresent()) {
            if (configuration.get().getDisableGive() != null && configuration.get().getDisableGive()) {
                segmentDonorIndex = 2;
            }
        }

        tabIndexByTitle.put(R.string.dashboard_nav_segments, segmentDonorIndex);

        // CharityInfo is read on a new thread and observed on the main thread. If no answer comes
        // within 3 seconds, the timeout switches to an absent Optional, so the chain still emits a
        // value.
        database.getCharityInfo().subscribeOn(Schedulers.newThread())
                .timeout(3, TimeUnit.SECONDS, Single.just(com.google.common.base.Optional.absent()))
                .observeOn(AndroidSchedulers.mainThread())
                // Dashboard tab title: the charity's name when short enough, else its short name, else the default
                .map(MainActivityMapFunc.create(this))
                .subscribe(MainActivityPagerAction.create(this, viewPager));

    }

    /**
     * Returns the CharityInfo-based title when present, otherwise the tabs_dashboard string.
     * Guava's transform never calls MainActivityCharityFunc for an absent Optional.
     */
    static Object dashboardTitleOf(MainActivity activity, com.google.common.base.Optional charityInfo) {
        return charityInfo.transform(MainActivityCharityFunc.create(activity))
                .or(activity.getString(R.string.tabs_dashboard));
    }

    /**
     * Prefers the full name when it is under 35 characters, then the short name, then the default.
     * Example: a 40-character name with short name "Aid" gives "Aid"; the same name with no short
     * name gives tabs_dashboard.
     */
    static String dashboardTitleFor(MainActivity activity, CharityInfo info) {
        return info.getName() != null && info.getName().length() < 35
                ? info.getName()
                : info.getShortName() != null ? info.getShortName() : activity.getString(R.string.tabs_dashboard);
    }

    /**
     * Adds fragments in display order, so positions depend on which optional tabs are included.
     * Example: a collaborator gets dashboard 0, posts 1, about 2. A non-collaborator with giving
     * disabled gets dashboard 0, posts 1, segments 2, about 3.
     */
    static void fillTabs(MainActivity activity, ViewPager viewPager, String dashboardTitle) {
        // Each fragment is created only once; later rebuilds reuse the instances already held in
        // these fields.
        if (activity.dashboardFragment == null) {
            activity.dashboardFragment = new DashboardContainerFragment();
        }
        if (activity.showProjects && activity.projectFragment == null) {
            activity.projectFragment = new ProjectContainerFragment();
        }
        if (activity.postFragment == null) {
            activity.postFragment = new PostContainerFragment();
        }
        if (activity.donationsFragment == null) {
            activity.donationsFragment = new DonationContainerFragment();
        }
        if (activity.charityInfoFragment == null) {
            activity.charityInfoFragment = new CharityInfoFragment();
        }
        if (activity.segmentFragment == null) {
            activity.segmentFragment = new SegmentDonorContainerFragment();
        }
        if (activity.userFragment == null) {
            activity.userFragment = new UserContainerFragment();
        }
        if (activity.aboutFragment == null) {
            activity.aboutFragment = new AboutUsContainerFragment();
        }

        activity.pagerAdapter.addFragment(activity.dashboardFragment, dashboardTitle);
        if (activity.showProjects) {
            activity.pagerAdapter.addFragment(activity.projectFragment, activity.getString(R.string.tabs_projects));
        } else {
            activity.pagerAdapter.addFragment(activity.postFragment, activity.getString(R.string.tabs_posts));
        }
        // The donations tab needs giving not disabled and a session that is not a collaborator. A
        // null configuration, an absent value or a null flag all count as enabled.
        if ((activity.configuration == null || !activity.configuration.isPresent() || activity.configuration.get().getDisableGive() == null
                || !activity.configuration.get().getDisableGive()) && !activity.sessionManager.isCollaborator()) {
            activity.pagerAdapter.addFragment(activity.donationsFragment, activity.getString(R.string.tabs_donations));
        }
        if (!activity.sessionManager.isCollaborator()) {
            activity.pagerAdapter.addFragment(activity.segmentFragment, activity.getString(R.string.tabs_segment_donor));
        }
        activity.pagerAdapter.addFragment(activity.aboutFragment, activity.getString(R.string.tabs_about_us));
        // setupTabIcons addresses tabs by position, so it runs only after the adapter is set.
        viewPager.setAdapter(activity.pagerAdapter);
        activity.setupTabIcons();
        activity.setupTabListener();
    }

    /**
     * Mirrors the tab order of fillTabs. offset counts the optional tabs already given icons, so
     * each later icon lands on the right position. Example: a non-collaborator with giving enabled
     * gets donations at 2, donors at 3 and info at 4; a collaborator gets info at 2.
     */
    final void setupTabIcons() {
        if (tabLayout != null) {
            int offset = 0;

            //dashboard
            tabLayout.getTabAt(0).setIcon(R.drawable.tab_dashboard);
            //projects or posts
            int imgPost = showProjects ? R.drawable.tab_projects : R.drawable.tab_posts;
            tabLayout.getTabAt(1).setIcon(imgPost);
            //donations, unless giving is disabled or the user is a collaborator
            if ((configuration != null && (configuration.isPresent() && configuration.get().getDisableGive() != null && configuration.get().getDisableGive())) || sessionManager.isCollaborator()) {
                offset = 0;
            } else {
                tabLayout.getTabAt(2).setIcon(R.drawable.tab_donations);
                offset = 1;
            }
            //donors option is not for collaborator user
            if (!sessionManager.isCollaborator()) {
                tabLayout.getTabAt(2 + offset).setIcon(R.drawable.tab_donors);
                offset++;
            }
            //info
            tabLayout.getTabAt(2 + offset).setIcon(R.drawable.tab_info);

        }
    }

    /**
     * Registers the tab listener, then sets the initial toolbar title from the adapter's first
     * tab.
     */
    final void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);

                // When another tab is chosen, a chat detail open inside the dashboard is popped.
                // Then one entry of the dashboard's own back stack is popped.
                if (position != 0 && dashboardFragment.isAdded()) {
                    if (dashboardFragment.getChildFragmentManager().getFragments().size() > 0) {
                        Fragment currentFragment = dashboardFragment.getChildFragmentManager().getFragments().get(0);
                        if (currentFragment instanceof ChatContainerFragment) {
                            ChatContainerFragment chatFragment = (ChatContainerFragment) currentFragment;
                            if (chatFragment.getChildFragmentManager().getFragments().get(0) instanceof ChatDetailFragment) {
                                chatFragment.getChildFragmentManager().popBackStack();
                            }

                        }
                        dashboardFragment.getChildFragmentManager().popBackStack();

                    }
                }

                // The projects fragment sets the toolbar title itself; other tabs take the title
                // registered in the adapter.
                if (showProjects && position == 1) {
                    projectFragment.updateToolbarTitle(toolbar);
                } else {
                    actionBar.setTitle(pagerAdapter.getTitleAt(position));
                }

                // Expands the app bar without animation, so a collapsed bar from the previous tab
                // does not carry over.
                appBarLayout.setExpanded(true, false);

                View view = getCurrentFocus();

                if (view != null) {
                    // Focus clearing is wrapped, so an exception here is only logged and does not
                    // stop the tab switch.
                    try {
                        view.clearFocus();
                    } catch (Exception e) {
                        Log.e(MainActivity.TAG, "Not able to clear focus from currently selected view");
                    }
                }

                // Rebuilds the options menu for the newly selected tab.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                // Donor tab position is 3, or 2 when the configuration is present with giving
                // disabled.
                int indexDonor = 3;
                if (configuration != null && configuration.isPresent()) {
                    if (!(configuration.get().getDisableGive() != null && configuration.get().getDisableGive())) {
                        indexDonor = 3;
                    } else {
                        indexDonor = 2;
                    }
                }

                // Leaving posts pops one entry of its back stack. Leaving the donor tab pops its
                // back stack in a loop bounded by the entry count and hides the up arrow.
                if (position == 1 && postFragment.isAdded()) {
                    if (postFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        postFragment.getChildFragmentManager().popBackStack();
                    }
                } else if (position == indexDonor && segmentFragment.isAdded()) {
                    if (segmentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        for (int i = 0; i <= segmentFragment.getChildFragmentManager().getBackStackEntryCount(); i++) {
                            segmentFragment.getChildFragmentManager().popBackStack();
                        }
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(false);
                        }
                    }

                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the dashboard tab again pops one nested screen, but only while the
                // dashboard's view exists.
                if (tab.getPosition() == 0) {
                    if (dashboardFragment.getView() != null) {
                        FragmentManager fragmentManager = dashboardFragment.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0)
                            fragmentManager.popBackStack();
                    }
                }
            }
        });

        actionBar.setTitle(pagerAdapter.getTitleAt(0));
    }

    @Override
    public void navigateTo(int fragmentDirection) {
        // fragmentDirection must be a key of tabIndexByTitle. A missing key unboxes null and
        // throws NullPointerException, as does a call made before setupViewPager has created the
        // map.
        int index = tabIndexByTitle.get(fragmentDirection);
        // A create-post request first tells the post fragment to open a new post, then switches to
        // its tab.
        if (fragmentDirection == R.string.dashboard_nav_create_post) {
            postFragment.openNewPost();
        }
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onQuerySelected(String s) {

    }

    @Override
    public void onPostSelected(Post post) {
        // Switches to the posts tab first, then forwards the selected post to the post fragment.
        navigateTo(R.string.dashboard_nav_post_list);
        postFragment.onPostSelected(post);
    }

    @Override
    public void onBackPressed() {
        // Each case pops one nested screen of the current tab if there is one, otherwise it
        // returns to the dashboard. Only tab 0 with nothing to pop falls through to default and
        // runs the standard back behavior.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (dashboardFragment.isAdded()) {
                    if (dashboardFragment.getChildFragmentManager().getFragments().size() > 0) {
                        Fragment currentFragment = dashboardFragment.getChildFragmentManager().getFragments().get(0);
                        if (currentFragment instanceof ChatContainerFragment) {
                            ChatContainerFragment chatFragment = (ChatContainerFragment) currentFragment;
                            // An open chat detail is popped before the dashboard's own back stack
                            // is considered.
                            if (chatFragment.getChildFragmentManager().getFragments().get(0) instanceof ChatDetailFragment) {
                                chatFragment.getChildFragmentManager().popBackStack();
                                break;
                            }

                        }
                    }
                    if (dashboardFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        dashboardFragment.getChildFragmentManager().popBackStack();
                        // Resets the toolbar title to the dashboard tab's title after popping.
                        actionBar.setTitle(pagerAdapter.getTitleAt(0));
                        break;
                    }
                }

            default:
                super.onBackPressed();
                break;
            case 1:
                Fragment currentPostFragment;
                if (showProjects) {
                    currentPostFragment = projectFragment;
                } else {
                    currentPostFragment = postFragment;
                }

                // Any exception from the child fragment manager is logged, and the pager goes back
                // to the dashboard.
                try {
                    if (currentPostFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        currentPostFragment.getChildFragmentManager().popBackStack();
                        currentPostFragment.setMenuVisibility(true);
                        toolbar.setTitle(showProjects ? R.string.tabs_projects : R.string.tabs_posts);
                        setAppBarScrollable(false);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "OnBackPressed from viewPager item " + viewPager.getCurrentItem(), e);
                    viewPager.setCurrentItem(0);
                }
                break;
            case 2:
                // With giving disabled, position 2 is the donor tab, otherwise it is donations.
                // Position 3 is likewise about or donors.
                if ((configuration != null && configuration.isPresent() && configuration.get().getDisableGive() != null && configuration.get().getDisableGive())) {
                    popSegmentFragment();
                } else {
                    if (donationsFragment.isAdded() && donationsFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        donationsFragment.getChildFragmentManager().popBackStack();
                    } else {
                        viewPager.setCurrentItem(0);
                    }

                }
                break;
            case 3:
                if ((configuration != null && configuration.isPresent() && configuration.get().getDisableGive() != null && configuration.get().getDisableGive())) {
                    popAboutFragment();
                } else {
                    popSegmentFragment();
                }
                break;
            case 4:
                popAboutFragment();
                break;
        }
    }

    /**
     * Pops one donor-tab screen and restores its menu, title and hidden up arrow. With nothing to
     * pop, the pager returns to the dashboard.
     */
    private void popSegmentFragment() {
        if (segmentFragment.isAdded() && segmentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            segmentFragment.getChildFragmentManager().popBackStack();
            segmentFragment.setMenuVisibility(true);
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setTitle(R.string.tabs_segment_donor);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Any exception from this lookup is logged, and the back press then has no effect.
     */
    private void popAboutFragment() {
        try {
            if (aboutFragment.isAdded() && aboutFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                aboutFragment.getChildFragmentManager().popBackStack();
            } else {
                viewPager.setCurrentItem(0);
            }
        } catch (Exception ex) {
            Log.e("main", "Could not get child fragment manager.", ex);
        }
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The toolbar's layout params must be AppBarLayout.LayoutParams, meaning the toolbar is a
     * direct child of the AppBarLayout; otherwise the cast throws.
     */
    public void setAppBarScrollable(boolean scrollable) {
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams())
                .setScrollFlags(scrollable ? 0 : 5);
    }

    /**
     * Opens the posts tab and asks the post fragment to show the given post with the donor and
     * donation details.
     */
    public void showPostWithDetails(String postId, String donorId, String finalDonorName, String donationId) {
        navigateTo(R.string.dashboard_nav_post_list);
        postFragment.openDonationPost(postId, donorId, finalDonorName, donationId);
    }
}
