/*
 * Signs in as admin with extra user records and opens the About Us tab. It checks the staff list's
 * names and order, which accounts it hides, last-login dates in medium and short formats,
 * pull-to-refresh, a member's detail view and Back, and the contact texts of the profile sub-tab.
 * Helpers find rows and views among the views that are shown, and trigger the refresh through
 * SwipeRefreshLayout's own listener.
 */
package com.norvevik.viewsparkadmin.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvevik.viewsparkadmin.AppTestSupport.idle;
import static com.norvevik.viewsparkadmin.AppTestSupport.shown;
import static com.norvevik.viewsparkadmin.AppTestSupport.tap;
import static com.norvevik.viewsparkadmin.AppTestSupport.texts;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.viewspark.admin.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The organisation's profile and its staff, from the About tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class AboutJobsTest {

    private static final String USERS = AppTestSupport.CHARITY_ID + "/users/";

    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    /**
     * Staff sorted by name with their last login; disabled users and test-domain accounts hidden;
     * pull to refresh; a member's details; the profile sub-tab.
     */
    @Test
    public void profileStaffAndAMembersDetails() {
        // Of these four, only the first is expected among the listed names. The developer and
        // customer domains and the disabled record stay hidden.
        user("uid-board", "Bea Board", "bea@sample.example", false);
        user("uid-dev", "Dave Developer", "dave@developer.example", false);
        user("uid-customer", "Carl Customer", "carl@customer.example", false);
        user("uid-gone", "Gina Gone", "gina@sample.example", true);
        activity = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, a -> { }).get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        FragmentTabsAdapter pages = (FragmentTabsAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        // The About Us index is found by title, because the tabs before it depend on role and
        // configuration.
        int tab = 0;
        while (!activity.getString(R.string.tabs_about_us).equals(pages.getTitleAt(tab))) {
            tab++;
        }
        // The tab strip is the TabLayout's first child, and its children are the tab views.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        View screen = null;
        // The screen comes from the AboutUsContainerFragment among the activity's fragments. A
        // final copy is needed for the lambdas below.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutUsContainerFragment) {
                screen = f.getView();
            }
        }
        View about = screen;
        // The list loads asynchronously, so the test waits until four names are shown.
        idle(() -> texts(about, R.id.user_first_name).size() == 4);
        assertEquals(Arrays.asList("Ada Admin", "Bea Board", "Cora Collaborator", "Paul Publisher"), texts(about, R.id.user_first_name));
        // The row's date uses the US medium format of the lastLogin that this sign-in wrote.
        long paulLastLogin = (Long) FirebaseDatabase.read(USERS + "uid-publisher/lastLogin");
        assertEquals(DateTimeFormat.mediumDate().withLocale(Locale.US).print(new DateTime(paulLastLogin)),
                ((TextView) row(about, "Paul Publisher").findViewById(R.id.user_last_session)).getText().toString());

        // Added after the list has loaded, this user appears only after the refresh, and it sorts
        // first by name.
        user("uid-able", "Abe Able", "abe@sample.example", false);
        pull(find(about, R.id.swipe_refresh));
        idle(() -> texts(about, R.id.user_first_name).size() == 5);
        assertEquals("Abe Able", texts(about, R.id.user_first_name).get(0));
        // Cora has never signed in: no date, in the row or in her details
        assertEquals("", ((TextView) row(about, "Cora Collaborator").findViewById(R.id.user_last_session)).getText().toString());

        // Tapping a row replaces the list with one member's details, so each field appears once.
        // The date there uses the short format in the default locale.
        tap(row(about, "Ada Admin"));
        idle(() -> texts(about, R.id.user_job_title).size() == 1);
        assertEquals(Arrays.asList("Ada Admin"), texts(about, R.id.user_first_name));
        assertEquals(Arrays.asList("Director"), texts(about, R.id.user_job_title));
        assertEquals(Arrays.asList("admin@sample.example"), texts(about, R.id.user_email));
        assertEquals(Arrays.asList("+15550100001"), texts(about, R.id.user_phone));
        long adaLastLogin = (Long) FirebaseDatabase.read(USERS + "uid-admin/lastLogin");
        assertEquals(Arrays.asList(DateTimeFormat.shortDate().print(new DateTime(adaLastLogin))), texts(about, R.id.user_last_session));
        // Back returns from the details to the full list of five.
        activity.onBackPressed();
        idle(() -> texts(about, R.id.user_first_name).size() == 5);
        tap(row(about, "Cora Collaborator"));
        idle(() -> texts(about, R.id.user_job_title).size() == 1);
        assertEquals(Arrays.asList(""), texts(about, R.id.user_last_session));

        activity.onBackPressed();
        idle(() -> texts(about, R.id.user_first_name).size() == 5);
        // The sub-tabs and their pager sit inside content_view. Tab 0 is the profile page.
        TabLayout aboutTabs = (TabLayout) find(find(about, R.id.content_view), R.id.tabs);
        tap(((ViewGroup) aboutTabs.getChildAt(0)).getChildAt(0));
        assertEquals(0, ((ViewPager) find(find(about, R.id.content_view), R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList(activity.getString(R.string.about_contact_name)), texts(about, R.id.name));
        assertEquals(Arrays.asList(activity.getString(R.string.about_contact_email)), texts(about, R.id.email));
        assertEquals(Arrays.asList(activity.getString(R.string.about_contact_phone_number)), texts(about, R.id.phone));
        assertEquals(Arrays.asList(activity.getString(R.string.about_contact_position)), texts(about, R.id.role));
        assertEquals(Arrays.asList(activity.getString(R.string.about_org_content)), texts(about, R.id.description));
    }

    /**
     * Every record gets the same lastLogin constant and a PUBLISHER role, so only the name, e-mail
     * and disabled flag tell them apart.
     */
    private static void user(String uid, String name, String email, boolean disabled) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("email", email);
        user.put("disabled", disabled);
        user.put("lastLogin", 1714000000000L);
        user.put("roles", java.util.Collections.singletonMap("PUBLISHER", true));
        FirebaseDatabase.getInstance().getReference(USERS + uid).setValue(user);
    }

    /**
     * Pull-to-refresh: the layout's own refresh listener, which its drag gesture ends in (the drag's
     * spinner animation does not run under Robolectric).
     */
    private static void pull(View swipeRefresh) {
        // Reads the private mListener field and calls onRefresh on it, which is what the end of a
        // drag does. A reflection failure becomes an AssertionError.
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            assertTrue(swipeRefresh.isEnabled());
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row (item view) that shows this name. */
    private static View row(View root, String name) {
        // From the matching name view, it climbs parents until the next parent is the
        // RecyclerView, which gives the whole item view.
        for (View v : shown(root, R.id.user_first_name)) {
            if (name.equals(((TextView) v).getText().toString())) {
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View find(View root, int id) {
        // The first shown view with this id. If none is shown, get(0) throws.
        return shown(root, id).get(0);
    }
}
