/*
 * Signs in with different roles and configuration values and checks MainActivity's dashboard. It
 * covers which shortcut buttons are shown, enabled or gone and where each leads, and the
 * pending-posts list with publish, delete, open, refresh and the snackbars that report failures.
 * It also covers the content-request form that writes a message for the chosen staff. main is set
 * by signIn and read by every helper, so each test signs in first. The helpers wait by idling the
 * main looper: waitFor polls for a visible fragment of a type, searching nested child fragment
 * managers, and row scrolls a RecyclerView position by position so each holder exists when its
 * title is read.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norvevik.viewsparkadmin.AppTestSupport.collectSnackbars;
import static com.norvevik.viewsparkadmin.AppTestSupport.pull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.content.RequestContentFragment;
import com.norvevik.viewsparkadmin.ui.donations.DonationContainerFragment;
import com.norvevik.viewsparkadmin.ui.messenger.ChatContainerFragment;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragment;
import com.norvevik.viewsparkadmin.ui.post.pending.PendingPostListFragment;
import com.norvevik.viewsparkadmin.ui.segment.SegmentDonorContainerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The dashboard's shortcuts, its pending posts list and content requests. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * Charity path prefix; tests append config, users, pendingPosts or requests.
     */
    private static final String C = AppTestSupport.CHARITY_ID + "/";
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    // ---- shortcuts ----

    @Test
    public void dashboardShortcutsLeadToTheirScreens() {
        // Five shortcuts must be shown and enabled at once. The messenger is enabled only once the
        // service reports messages, so it is polled.
        signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        for (int id : new int[]{R.id.post, R.id.request, R.id.donations, R.id.analytics, R.id.segments}) {
            assertTrue(main.findViewById(id).isShown() && main.findViewById(id).isEnabled());
        }
        assertTrue("the notification service has messages, so the messenger is on",
                AppTestSupport.idleUntil(() -> main.findViewById(R.id.messenger).isEnabled(), 10_000));

        // Each opened screen sets the toolbar title, and Back restores the charity name.
        click(R.id.request);
        assertNotNull(waitFor(RequestContentFragment.class));
        assertEquals(main.getString(R.string.request_content), title());
        main.onBackPressed();
        AppTestSupport.idleUntil(() -> find(RequestContentFragment.class) == null, 5_000);
        assertEquals("Sample Charity", title());

        click(R.id.messenger);
        assertNotNull(waitFor(ChatContainerFragment.class));
        assertEquals(main.getString(R.string.tabs_messenger), title());
        main.onBackPressed();

        // Donations and analytics both land on the donations page. selectTab(0) returns to the
        // dashboard, so each shortcut is tapped from there.
        click(R.id.donations);
        assertTrue(currentPage() instanceof DonationContainerFragment);
        selectTab(0);
        click(R.id.analytics);
        assertTrue(currentPage() instanceof DonationContainerFragment);
        selectTab(0);
        click(R.id.segments);
        assertTrue(currentPage() instanceof SegmentDonorContainerFragment);
        selectTab(0);

        // Post switches the pager to page 1 and opens an editor with an empty title.
        click(R.id.post);
        assertEquals(1, pager().getCurrentItem());
        PostDetailFragment detail = waitFor(PostDetailFragment.class);
        assertEquals("a new post opens empty", "", ((TextView) detail.getView().findViewById(R.id.edit_post_title)).getText().toString());
    }

    @Test
    public void givingAndMessengerTurnedOffInTheConfigurationDimTheirButtons() {
        // Both switches are set before sign-in, so the dashboard reads them as it first loads.
        FirebaseDatabase.getInstance().getReference(C + "config/disableGive").setValue(true);
        FirebaseDatabase.getInstance().getReference(C + "config/disableMessenger").setValue(true);
        signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);

        for (int id : new int[]{R.id.donations, R.id.analytics}) {
            assertTrue(main.findViewById(id).isShown());
            assertFalse(main.findViewById(id).isEnabled());
        }
        assertFalse("the configuration keeps the messenger off whatever the service says",
                AppTestSupport.idleUntil(() -> main.findViewById(R.id.messenger).isEnabled(), 2_000));
        // Without the donations tab, segments is the third tab.
        click(R.id.segments);
        // Without the donations tab, page indexes shift down by one.
        assertEquals(2, pager().getCurrentItem());
        assertTrue(currentPage() instanceof SegmentDonorContainerFragment);
    }

    @Test
    public void messengerStaysDimmedWhenTheServiceHasNoMessages() {
        // With the charity's smsNumber record removed, the service reports no messages, and the
        // messenger stays disabled for at least 2 s.
        FirebaseDatabase.getInstance().getReference("standin/charities/" + AppTestSupport.CHARITY_ID + "/smsNumber").removeValue();
        signIn(AppTestSupport.PUBLISHER_EMAIL, AppTestSupport.PUBLISHER_PASSWORD);

        assertTrue(main.findViewById(R.id.donations).isEnabled());
        assertTrue(main.findViewById(R.id.messenger).isShown());
        assertFalse(AppTestSupport.idleUntil(() -> main.findViewById(R.id.messenger).isEnabled(), 2_000));
    }

    @Test
    public void collaboratorsSeeOnlyPostAndRequest() {
        signIn(AppTestSupport.COLLABORATOR_EMAIL, AppTestSupport.COLLABORATOR_PASSWORD);

        assertTrue(main.findViewById(R.id.post).isShown());
        assertTrue(main.findViewById(R.id.request).isShown());
        // A fixed one-second idle lets late visibility changes land before the GONE checks.
        AppTestSupport.idleUntil(() -> false, 1_000);
        for (int id : new int[]{R.id.donations, R.id.analytics, R.id.segments, R.id.messenger}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    // ---- pending posts ----

    @Test
    public void pendingPostsArePublishedDeletedAndOpened() throws Exception {
        signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        RecyclerView list = pendingList();
        // Both fixture posts must appear. The text-message post is expected to stay out of the
        // list.
        assertTrue(AppTestSupport.idleUntil(() -> row(list, "Spring newsletter") != null && row(list, "Gala night") != null, 10_000));
        assertNull("text-message posts are not listed", row(list, "Photo from the food drive"));

        Map<String, Object> appeal = new HashMap<>();
        appeal.put("title", "Winter appeal");
        appeal.put("content", "Help us through the winter.");
        appeal.put("status", "draft");
        appeal.put("postType", "news");
        appeal.put("createdOn", System.currentTimeMillis());
        // Written after the list has loaded, so only the pull below brings it in.
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-appeal").setValue(appeal);
        pullToRefresh();
        assertTrue("a pull brings in the new post", AppTestSupport.idleUntil(() -> row(list, "Winter appeal") != null, 10_000));

        // Taken before the tap, so the modifiedOn written by publishing must be at least this
        // value.
        long before = System.currentTimeMillis();
        row(list, "Gala night").findViewById(R.id.publish).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> row(list, "Gala night") == null, 10_000));
        // The gala post is scheduled for later, so publishing sets it to onhold instead of posting
        // it.
        assertEquals("scheduled for later, it waits for its time", "onhold", FirebaseDatabase.read(C + "pendingPosts/post-gala/status"));
        assertTrue((Long) FirebaseDatabase.read(C + "pendingPosts/post-gala/modifiedOn") >= before);

        View newsletter = row(list, "Spring newsletter");
        // The actions tap reveals the delete control, and a 100 ms idle lets it appear before it
        // is tapped.
        newsletter.findViewById(R.id.actions).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
        newsletter.findViewById(R.id.delete).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> row(list, "Spring newsletter") == null, 10_000));
        assertNull(FirebaseDatabase.read(C + "pendingPosts/post-newsletter"));

        // Opening the row moves the pager to page 1, and the editor then fills in the post's
        // title.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        row(list, "Winter appeal").performClick();
        assertTrue(AppTestSupport.idleUntil(() -> pager().getCurrentItem() == 1 && find(PostDetailFragment.class) != null, 10_000));
        PostDetailFragment detail = find(PostDetailFragment.class);
        assertTrue(AppTestSupport.idleUntil(() -> "Winter appeal".equals(
                ((TextView) detail.getView().findViewById(R.id.edit_post_title)).getText().toString()), 10_000));
    }

    @Test
    public void pendingPostFailuresShowTheirMessages() throws Exception {
        // A styledContent value makes the post uneditable here: opening it shows a snackbar and
        // the pager stays on page 0.
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-gala/styledContent").setValue("<p>Gala <b>night</b></p>");
        signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        RecyclerView list = pendingList();
        assertTrue(AppTestSupport.idleUntil(() -> row(list, "Gala night") != null, 10_000));

        row(list, "Gala night").performClick();
        assertTrue(AppTestSupport.idleUntil(() -> snackbars().contains(main.getString(R.string.error_post_cannot_be_edited)), 10_000));
        assertEquals("a web-styled post stays out of the editor", 0, pager().getCurrentItem());

        // The admin service refuses a disabled account.
        FirebaseDatabase.getInstance().getReference(C + "users/" + AppTestSupport.ADMIN_UID + "/disabled").setValue(true);
        // The idle lets the disabled flag reach the app before the delete. The refusal must keep
        // both the row and the record.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        row(list, "Spring newsletter").findViewById(R.id.delete).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> snackbars().contains("An error occurred when deleting the post."), 10_000));
        assertNotNull(row(list, "Spring newsletter"));
        assertNotNull(FirebaseDatabase.read(C + "pendingPosts/post-newsletter"));

        // A text createdOn on one post is expected to make the whole refresh fail with a snackbar.
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-broken/createdOn").setValue("yesterday");
        pullToRefresh();
        assertTrue(AppTestSupport.idleUntil(() -> snackbars().contains("Failed to load posts."), 10_000));
    }

    // ---- content requests ----

    @Test
    public void contentIsRequestedFromChosenStaff() {
        signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        click(R.id.request);
        RequestContentFragment request = waitFor(RequestContentFragment.class);
        LinearLayout users = request.getView().findViewById(R.id.users_container);
        // The form starts with one recipient row, whose spinner offers three staff members.
        assertTrue(AppTestSupport.idleUntil(() -> users.getChildCount() == 1, 10_000));
        assertEquals(3, spinner(users, 0).getCount());

        // Two add taps give three rows, with an idle so the first tap is handled before the
        // second.
        request.getView().findViewById(R.id.add_user).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
        request.getView().findViewById(R.id.add_user).performClick();
        assertEquals(3, users.getChildCount());
        select(spinner(users, 0), "Paul Publisher");
        select(spinner(users, 1), "Cora Collaborator");
        select(spinner(users, 2), "Ada Admin");
        // The third row is removed again with its delete icon.
        ((ViewGroup) users.getChildAt(2)).getChildAt(1).performClick();
        // Removing the third row drops its choice, so only the first two staff become recipients.
        assertEquals(2, users.getChildCount());

        ((TextView) request.getView().findViewById(R.id.request_content_message)).setText("Photos of the gala, please.");
        // Lets the typed message settle before send reads it.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        request.getView().findViewById(R.id.request_content_send).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> snackbars().contains("Message sent successfully."), 10_000));

        @SuppressWarnings("unchecked")
        Map<String, Object> requests = (Map<String, Object>) FirebaseDatabase.read(C + "requests");
        // Exactly one request is written, under a generated key. Its recipients map holds the two
        // remaining uids, each mapped to true.
        assertEquals(1, requests.size());
        Map<?, ?> sent = (Map<?, ?>) requests.values().iterator().next();
        assertEquals("Photos of the gala, please.", sent.get("message"));
        Map<String, Object> recipients = new HashMap<>();
        recipients.put("uid-publisher", true);
        recipients.put("uid-collaborator", true);
        assertEquals(recipients, sent.get("recipients"));
    }

    @Test
    public void requestContentRefusesAnEmptyMessageAndShowsLoadFailures() {
        signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        Map<String, Object> developer = new HashMap<>();
        developer.put("name", "Dev Eloper");
        developer.put("email", "dev@developer.example");
        FirebaseDatabase.getInstance().getReference(C + "users/uid-dev").setValue(developer);
        click(R.id.request);
        RequestContentFragment request = waitFor(RequestContentFragment.class);
        LinearLayout users = request.getView().findViewById(R.id.users_container);
        assertTrue(AppTestSupport.idleUntil(() -> users.getChildCount() == 1, 10_000));
        // The developer-domain account added above is left out, so the count stays three.
        assertEquals("the developers' accounts are not offered", 3, spinner(users, 0).getCount());

        // An empty message gets the field_required error, and nothing is written under requests.
        request.getView().findViewById(R.id.request_content_send).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(200));
        assertEquals(main.getString(R.string.field_required),
                String.valueOf(((TextView) request.getView().findViewById(R.id.request_content_message)).getError()));
        assertNull(FirebaseDatabase.read(C + "requests"));

        main.onBackPressed();
        AppTestSupport.idleUntil(() -> find(RequestContentFragment.class) == null, 5_000);
        // A text lastLogin on any user makes loading the staff fail when the form reopens: the
        // form shows a snackbar and no rows.
        FirebaseDatabase.getInstance().getReference(C + "users/uid-dev/lastLogin").setValue("yesterday");
        click(R.id.request);
        RequestContentFragment again = waitFor(RequestContentFragment.class);
        assertTrue(AppTestSupport.idleUntil(() -> snackbars().contains("Failed to load projects."), 10_000));
        assertEquals(0, ((ViewGroup) again.getView().findViewById(R.id.users_container)).getChildCount());
    }

    // ---- helpers ----

    private void signIn(String email, String password) {
        // Stores the activity in main, which all other helpers read.
        main = AppTestSupport.signIn(email, password, screen -> { }).get();
    }

    private ViewPager pager() {
        return main.findViewById(R.id.viewpager);
    }

    private Fragment currentPage() {
        AppTestSupport.idleFor(Duration.ofMillis(500));
        // Looks up the pager item at the current position after 500 ms of idle; the callers check
        // only its type.
        return ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(pager().getCurrentItem());
    }

    private void selectTab(int index) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
        AppTestSupport.idleFor(Duration.ofMillis(500));
    }

    private String title() {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    /** Clicks a dashboard button, as the user taps it. */
    private void click(int id) {
        // Idles before the tap so pending layout is done, and after it so the resulting navigation
        // runs.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        View button = main.findViewById(id);
        assertTrue(button.isShown());
        button.performClick();
        AppTestSupport.idleFor(Duration.ofMillis(500));
    }

    private <T extends Fragment> T waitFor(Class<T> type) {
        // Polls for up to 10 s. On failure, the message names the fragment type.
        assertTrue(type.getSimpleName() + " should show", AppTestSupport.idleUntil(() -> {
            T f = find(type);
            return f != null && f.getView() != null && f.getView().isShown();
        }, 10_000));
        return find(type);
    }

    private <T extends Fragment> T find(Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * A depth-first search that checks each added fragment before its children. Null entries and
     * fragments that are not added are skipped.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private RecyclerView pendingList() {
        return waitFor(PendingPostListFragment.class).getView().findViewById(R.id.recycler_view);
    }

    /** The row showing this title, scrolled into view as the user would; null if none. */
    private static View row(RecyclerView list, String title) {
        // Scrolls each position into view and idles 20 ms, so its holder is laid out before the
        // title is read. The returned view shows this title only until the list scrolls again.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.post_title)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The swipe gesture's end: the layout tells its listener to refresh. */
    private void pullToRefresh() {
        // Uses AppTestSupport.pull on the pending list's swipe_refresh layout.
        pull(find(PendingPostListFragment.class).getView().findViewById(R.id.swipe_refresh));
    }

    private static Spinner spinner(LinearLayout users, int row) {
        // Each recipient row holds its spinner at child 0 and, as
        // contentIsRequestedFromChosenStaff shows, its delete icon at child 1.
        return (Spinner) ((ViewGroup) users.getChildAt(row)).getChildAt(0);
    }

    private static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items read as a name followed by " - ". The separator is part of the match, so a
            // name that is only the start of a longer name is not picked.
            if (spinner.getItemAtPosition(i).toString().startsWith(name + " - ")) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** The texts of the Snackbars showing now. */
    private List<String> snackbars() {
        List<String> texts = new ArrayList<>();
        // Collects the texts of all Snackbars now shown anywhere under the window's decor view.
        collectSnackbars(main.getWindow().getDecorView(), texts);
        return texts;
    }
}
