/*
 * Exercises the donors & segments tab (main tab 3) under Robolectric. It lists, pages and searches
 * donors, shows a donor's detail and donor lists, starts a personalised post and adds a donor to
 * segments. openDonors signs in and stores activity and openDonorsFragment. openDonor reuses both
 * and signs in only while activity is still null, so a second openDonor in the same test continues
 * in the same session. Row text is read from laid-out children through texts. Database results are
 * checked with FirebaseDatabase.read on paths under C.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norvevik.viewsparkadmin.AppTestSupport.dialogMessage;
import static com.norvevik.viewsparkadmin.AppTestSupport.find;
import static com.norvevik.viewsparkadmin.AppTestSupport.pull;
import static com.norvevik.viewsparkadmin.AppTestSupport.snackbar;
import static com.norvevik.viewsparkadmin.AppTestSupport.tap;
import static com.norvevik.viewsparkadmin.AppTestSupport.text;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The donors sub-tab, a donor's detail, a personalised post and adding a donor to segments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DonorJobsTest {

    /**
     * Prefix for every database path, keeping all reads and writes under the test charity's node.
     */
    private static final String C = AppTestSupport.CHARITY_ID + "/";

    /**
     * Stays null until openDonors runs; openDonor uses that to decide whether to sign in.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    /** Pages of 50 by name (deactivated dimmed), search from two characters or on submit, clear, refresh, errors. */
    @Test
    public void browseAndSearchDonors() {
        for (int i = 0; i < 50; i++) {
            // Two-digit numbers make "Zed 00" to "Zed 49" sort in number order, after the six
            // stored donors.
            addDonor(String.format("donor-zed-%02d", i), String.format("Zed %02d", i));
        }
        RecyclerView list = openDonors().recyclerView;
        assertEquals(Arrays.asList("Acme Foods", "Alice Brown", "Bob Chen", "Carla Diaz", "Dan Evans", "Erin Fox"), names(list).subList(0, 6));
        // Child 4 (Dan Evans) is dimmed to 0.3; child 3 (Carla Diaz) stays fully opaque.
        assertEquals(0.3f, list.getChildAt(4).findViewById(R.id.donor_image).getAlpha(), 0.01f);
        assertEquals(1f, list.getChildAt(3).findViewById(R.id.donor_image).getAlpha(), 0.01f);
        assertEquals(50, list.getAdapter().getItemCount());
        list.scrollToPosition(49);
        // 50 added plus the 6 stored donors gives 56 after the second page.
        assertTrue("scrolling loads the next page", AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 56, 20_000));
        list.scrollToPosition(55);
        // The condition never holds, so this idles the full second; the result is ignored.
        AppTestSupport.idleUntil(() -> false, 1_000);

        // Kept by openDonors so the search view can be driven directly.
        DonorListFragment fragment = openDonorsFragment;
        fragment.searchView.setQuery("c", false);
        // "c" alone does not search; "ca" searches without submitting and leaves only Carla Diaz.
        fragment.searchView.setQuery("ca", false);
        assertTrue(AppTestSupport.idleUntil(() -> names(list).equals(Collections.singletonList("Carla Diaz")), 20_000));
        // Dropping back to one character reloads the first page of 50 rather than keeping the
        // filtered result.
        fragment.searchView.setQuery("c", false);
        assertTrue("one character reloads all", AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 50, 20_000));
        // Submitting searches even below the typing threshold, and the lowercase "fox" still finds
        // "Erin Fox".
        fragment.searchView.setQuery("fox", true);
        assertTrue(AppTestSupport.idleUntil(() -> names(list).equals(Collections.singletonList("Erin Fox")), 20_000));
        // The close button's id belongs to the platform, so it is looked up by name rather than
        // through the app's R.
        int close = fragment.searchView.getResources().getIdentifier("android:id/search_close_btn", null, null);
        tap(fragment.searchView.findViewById(close));
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 50, 20_000));
        // Closing both clears the query and reloads the first page.
        assertEquals("", fragment.searchView.getQuery().toString());
        list.scrollToPosition(49);
        assertTrue("after a reload the pages come again", AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 56, 20_000));
        // Returns to the top so the refreshed first row is laid out for the next check.
        list.scrollToPosition(0);

        // "Aaron Able" sorts before "Acme Foods", so after the refresh it must be row 0.
        addDonor("donor-aaron", "Aaron Able");
        pull(list);
        assertTrue(AppTestSupport.idleUntil(() -> names(list).indexOf("Aaron Able") == 0, 20_000));

        // With the admin's user record marked disabled, both the refresh and a submitted search
        // end in failure snackbars.
        FirebaseDatabase.getInstance().getReference(C + "users/" + AppTestSupport.ADMIN_UID + "/disabled").setValue(true);
        pull(list);
        assertTrue(AppTestSupport.idleUntil(() -> "Failed to refresh donors.".equals(snackbar(activity)), 20_000));
        fragment.searchView.setQuery("bob", true);
        assertTrue(AppTestSupport.idleUntil(() -> "Failed to load donors by search.".equals(snackbar(activity)), 20_000));
    }

    /** A donor's name, e-mail and donor lists; removing them from one; back to the list. */
    @Test
    public void viewDonorAndRemoveFromList() {
        DonorDetailFragment detail = openDonor("Alice Brown");
        assertEquals("Alice Brown", text(detail.getView(), R.id.donor_first_name));
        assertEquals("alice@donor.example", text(detail.getView(), R.id.donor_email));
        RecyclerView segments = detail.recyclerView;
        // The detail's list holds the donor lists this donor is in; Alice is only in Volunteers.
        assertTrue(AppTestSupport.idleUntil(() -> segments.isShown() && segments.getChildCount() == 1, 20_000));
        assertEquals("Volunteers", text(segments.getChildAt(0), R.id.name));

        // The actions button opens the row's menu, which exposes the delete control.
        tap(segments.getChildAt(0).findViewById(R.id.actions));
        tap(segments.getChildAt(0).findViewById(R.id.delete));
        assertTrue(AppTestSupport.idleUntil(() -> "Deleted.".equals(ShadowToast.getTextOfLatestToast()), 20_000));
        assertEquals(0, segments.getAdapter().getItemCount());
        assertNull(FirebaseDatabase.read(C + "donorsFlags/flag-volunteers/donor-alice"));
        // Only Alice's entry is removed; Carla's entry under the same flag stays, so the list
        // itself survives.
        assertEquals(true, FirebaseDatabase.read(C + "donorsFlags/flag-volunteers/donor-carla"));

        // The home item is handled by the fragment and returns true, going back to the donors
        // list.
        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        assertTrue(openDonorsFragment.getView().isShown());
        assertEquals("Donors & Segments", activity.getSupportActionBar().getTitle().toString());
    }

    /** A donor without a usable channel is only told so; one with e-mail gets a personalised draft for them. */
    @Test
    public void sendPersonalisedPost() {
        // Turning off Bob's e-mail leaves him with no usable channel.
        FirebaseDatabase.getInstance().getReference(C + "donors/donor-bob/notifications/email").setValue(false);
        DonorDetailFragment detail = openDonor("Bob Chen");
        tap(detail.getView().findViewById(R.id.tap_thank));
        assertEquals("This donor doesn’t have any available channel to send the \"Personalized\" ViewSpark.", dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        // Goes back first so openDonor can find the next donor in the list.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppTestSupport.idleFor(Duration.ofSeconds(1));

        detail = openDonor("Alice Brown");
        tap(detail.getView().findViewById(R.id.tap_thank));
        assertEquals("Do you want to create a personalized ViewSpark to Alice Brown?", dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        assertTrue(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).isSelected());
        // The personalised draft's content is the donor's name.
        assertEquals("Alice Brown", text(activity.getWindow().getDecorView(), R.id.edit_post_content));

        PostDetailFragment post = find(activity.getSupportFragmentManager(), PostDetailFragment.class);
        post.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save_post));
        assertTrue("the draft is saved", AppTestSupport.idleUntil(() -> draftFor("Alice Brown") != null, 20_000));
        assertEquals(Collections.singletonMap("donor-alice", true), draftFor("Alice Brown").get("donors"));
        // A personalised draft names the donor but, unlike a thank-you, links no donation.
        assertNull(draftFor("Alice Brown").get("donationIds"));
    }

    /** Not for deactivated donors; the donor lists they are not in, filtered; none ticked; ticked and saved. */
    @Test
    public void addDonorToSegments() {
        Map<String, Object> gala = new HashMap<>();
        gala.put("name", "Gala guests");
        gala.put("isDonorList", true);
        // The new donor list points at flag-gala, which Bob is not in, so it becomes a second
        // choice.
        gala.put("donorListId", "flag-gala");
        FirebaseDatabase.getInstance().getReference(C + "segments/seg-gala").setValue(gala);
        DonorDetailFragment detail = openDonor("Dan Evans");
        // Dan Evans is the dimmed, deactivated donor, and his add-segment control is hidden.
        assertFalse(detail.getView().findViewById(R.id.add_segment).isShown());
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppTestSupport.idleFor(Duration.ofSeconds(1));

        detail = openDonor("Bob Chen");
        tap(detail.getView().findViewById(R.id.add_segment));
        DonorAddSegmentFragment add = find(activity.getSupportFragmentManager(), DonorAddSegmentFragment.class);
        RecyclerView list = add.recyclerView;
        // Only lists Bob is not in appear, sorted by name: Gala guests and Volunteers.
        assertTrue(AppTestSupport.idleUntil(() -> list.isShown() && list.getChildCount() == 2, 20_000));
        assertEquals(Arrays.asList("Gala guests", "Volunteers"), segmentNames(list));
        assertEquals("Bob Chen", activity.getSupportActionBar().getTitle().toString());

        ((EditText) add.getView().findViewById(R.id.add_segment)).setText("VOL");
        AppTestSupport.idleFor(Duration.ofMillis(300));
        assertEquals(Collections.singletonList("Volunteers"), segmentNames(list));
        tap(add.getView().findViewById(R.id.btn_clear));
        AppTestSupport.idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("Gala guests", "Volunteers"), segmentNames(list));

        android.view.MenuItem save = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save_segment);
        add.onOptionsItemSelected(save);
        // Saving with nothing ticked only shows the toast and writes nothing.
        assertEquals("Select at least one segment.", ShadowToast.getTextOfLatestToast());
        // Index 1 is Volunteers in the unfiltered list.
        tap(list.getChildAt(1).findViewById(R.id.check_off));
        add.onOptionsItemSelected(save);
        assertTrue(AppTestSupport.idleUntil(() -> "Donor added to the segments.".equals(ShadowToast.getTextOfLatestToast()), 20_000));
        assertEquals(true, FirebaseDatabase.read(C + "donorsFlags/flag-volunteers/donor-bob"));
        // Only the ticked list gets an entry; flag-gala stays absent.
        assertNull(FirebaseDatabase.read(C + "donorsFlags/flag-gala"));

        // After saving, the app returns to the donor detail, whose list must then show Volunteers.
        DonorDetailFragment back = find(activity.getSupportFragmentManager(), DonorDetailFragment.class);
        assertTrue("back on the donor, now in the list", AppTestSupport.idleUntil(() -> back != null && back.recyclerView.isShown()
                && back.recyclerView.getChildCount() == 1 && "Volunteers".equals(text(back.recyclerView.getChildAt(0), R.id.name)), 20_000));
    }

    /**
     * Set by openDonors and reused by openDonor and by the search steps.
     */
    private DonorListFragment openDonorsFragment;

    /** Signs in, selects the donors & segments tab and its donors sub-tab; returns it once its list is filled. */
    private DonorListFragment openDonors() {
        activity = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { }).get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
        // The tab content is inflated asynchronously, so the test waits up to 5 s for
        // SegmentDonorFragment.
        AppTestSupport.idleUntil(() -> find(activity.getSupportFragmentManager(), SegmentDonorFragment.class) != null, 5_000);
        SegmentDonorFragment tabs = find(activity.getSupportFragmentManager(), SegmentDonorFragment.class);
        ((TabLayout) tabs.getView().findViewById(R.id.tabs)).getTabAt(0).select();
        // The donors list is a child fragment of SegmentDonorFragment, so it is found through its
        // child manager.
        openDonorsFragment = find(tabs.getChildFragmentManager(), DonorListFragment.class);
        RecyclerView list = openDonorsFragment.recyclerView;
        assertTrue("the donors show", AppTestSupport.idleUntil(() -> list.isShown() && list.getChildCount() > 0, 20_000));
        return openDonorsFragment;
    }

    /** Opens the donors sub-tab (signing in the first time) and the named donor's detail. */
    private DonorDetailFragment openDonor(String name) {
        if (activity == null) {
            openDonors();
        }
        RecyclerView list = openDonorsFragment.recyclerView;
        assertTrue(AppTestSupport.idleUntil(() -> list.isShown() && names(list).contains(name), 20_000));
        // The index comes from laid-out children, which is why the wait above requires the name to
        // be shown.
        tap(list.getChildAt(names(list).indexOf(name)).findViewById(R.id.details));
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        // After a second of idling, the detail fragment is looked up in the activity's manager.
        return find(activity.getSupportFragmentManager(), DonorDetailFragment.class);
    }

    private static void addDonor(String id, String name) {
        Map<String, Object> donor = new HashMap<>();
        donor.put("name", name);
        // E-mail addresses are derived from the id.
        donor.put("email", id + "@donor.example");
        FirebaseDatabase.getInstance().getReference(C + "donors/" + id).setValue(donor);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> draftFor(String content) {
        Map<String, Object> posts = (Map<String, Object>) FirebaseDatabase.read(C + "pendingPosts");
        for (Object post : posts.values()) {
            if (content.equals(((Map<String, Object>) post).get("content"))) {
                return (Map<String, Object>) post;
            }
        }
        return null;
    }

    private static List<String> names(RecyclerView list) {
        // donor_first_name holds the full name in these rows, such as "Alice Brown".
        return texts(list, R.id.donor_first_name);
    }

    private static List<String> segmentNames(RecyclerView list) {
        return texts(list, R.id.name);
    }

    /** The text of this view in each shown row. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }
}
