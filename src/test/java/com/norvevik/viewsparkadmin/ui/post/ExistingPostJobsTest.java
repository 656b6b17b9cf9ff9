/*
 * Robolectric tests that sign in as an admin, publisher or collaborator, open a post from the
 * posts tab and check its detail screen: field summaries, which inputs are enabled, which toolbar
 * actions show, comment rows, and the stored data after saving, unpublishing, cloning, deleting or
 * banning. AppTestSupport.start runs before each test and returns the REST server, and finish runs
 * after it. Tests often change database values through FirebaseDatabase before opening a post,
 * since the screen reads them on opening. The helpers chain: openPost selects the posts tab, polls
 * findRow and waits for detail; select and confirm drive menu actions and their dialogs; child
 * finds fragments under PostContainerFragment.
 */
package com.norvevik.viewsparkadmin.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import standin.RestStandIn;

/** An existing post opened from the posts tab, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ExistingPostJobsTest {

    /**
     * Prefix for the charity's database paths, such as C + "pendingPosts/post-gala/status".
     */
    private static final String C = AppTestSupport.CHARITY_ID + "/";
    private static final String VOLUNTEERS = "Thank you, volunteers!";
    private static final String NEWSLETTER = "Spring newsletter";

    /**
     * Kept so failuresOfTheServicesShowTheirMessages can stop it partway through a test and make
     * every later service call fail.
     */
    private RestStandIn server;

    @Before
    public void setUp() throws IOException {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    @Test
    public void openAndEditAnExistingPost() {
        MainActivity main = signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        // A delivered post: read-only summaries, locked switches, its media and comments.
        assertEquals("Post Detail", main.getSupportActionBar().getTitle().toString());
        // A delivered post: its content, segment summaries and switches are read from the loaded
        // post, and the channel switches are checked but disabled.
        assertEquals("Forty volunteers packed 2,000 meals.", detail.postContent.getText().toString());
        assertEquals("Entire File", detail.segmentMessage.getText().toString());
        assertEquals("0 Segments and Donors Excluded", detail.segmentMessageExclude.getText().toString());
        assertEquals(View.GONE, detail.chipView.getVisibility());
        assertTrue(detail.sendText.isChecked() && detail.sendEmail.isChecked());
        assertFalse(detail.sendText.isEnabled() || detail.enableSharing.isEnabled() || detail.motivationCode.isEnabled());
        assertTrue(detail.download.isShown());
        // The media URL is not known when the screen opens, so the test polls for it instead of
        // reading it once.
        assertTrue("the video's link comes from the admin service", AppTestSupport.idleUntil(() ->
                "https://media.sample.example/videos/310000001.mp4".equals(detail.currentMedia.getMediaUrl()), 10_000));
        // Comments load after the screen opens; polling for two rows avoids reading an empty list.
        assertTrue(AppTestSupport.idleUntil(() -> commentRows(detail).getChildCount() == 2, 10_000));
        assertTrue(texts(commentRows(detail)).contains("Great work, everyone."));
        // Argument order is publish, save, unpublish, clone: a delivered post seen by an admin
        // offers everything but save.
        assertMenu(main, true, false, true, true);

        // A draft: its segment as a chip; editing and saving changes the stored post.
        pressBack(main, detail);
        PostDetailFragment draft = openPost(main, NEWSLETTER);
        assertTrue(AppTestSupport.idleUntil(() -> texts(draft.chipView).contains("Recent donors"), 10_000));
        assertTrue(draft.sendEmail.isEnabled() && draft.sendEmail.isChecked() && !draft.sendText.isChecked());
        // A draft seen by an admin offers publish, save and unpublish but not clone.
        assertMenu(main, true, true, true, false);
        // The title only becomes editable after the screen's loading finishes, so the test waits
        // for isEnabled before typing.
        assertTrue(AppTestSupport.idleUntil(draft.postTitle::isEnabled, 10_000));
        draft.postTitle.setText("Summer newsletter");
        draft.motivationCode.setText("SUMMER");
        // Saving goes through select, which asserts the menu item is visible and enabled before
        // calling the fragment's handler.
        select(main, draft, R.id.action_save_post);
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "Publication can take some minutes"), 20_000));
        assertTrue(AppTestSupport.idleUntil(() -> findRow(main, "Summer newsletter") != null, 10_000));
        // The draft stays under pendingPosts with its key: the new title and motivation code are
        // stored, and its segment and media entries are kept.
        Map<?, ?> stored = (Map<?, ?>) FirebaseDatabase.read(C + "pendingPosts/post-newsletter");
        assertEquals("Summer newsletter", stored.get("title"));
        assertEquals("SUMMER", stored.get("motivationCode"));
        assertEquals(Boolean.TRUE, ((Map<?, ?>) stored.get("segments")).get("seg-recent"));
        assertTrue(((Map<?, ?>) stored.get("media")).containsKey("media-spring"));
    }

    @Test
    public void menuAndInputsFollowTheStatus() {
        // A status outside draft/onhold/delivered is not editable (a publisher here; a collaborator in deleteAComment).
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-gala/status").setValue("delivering");
        // The status is set to delivering before sign-in, so the post already carries it when the
        // list and detail load.
        MainActivity main = signIn(AppTestSupport.PUBLISHER_EMAIL, AppTestSupport.PUBLISHER_PASSWORD);
        PostDetailFragment locked = openPost(main, "Gala night");
        // A status outside draft, onhold and delivered hides all four actions.
        assertMenu(main, false, false, false, false);
        // With segments, the summaries count included and excluded entries instead of naming
        // "Entire File".
        assertEquals("2 Segments and Donors Added", locked.segmentMessage.getText().toString());
        assertEquals("1 Segments and Donors Excluded", locked.segmentMessageExclude.getText().toString());
        assertFalse(locked.motivationCode.isEnabled() || locked.intervalTime.isEnabled());
        assertFalse(locked.enableSharing.isEnabled() || locked.sendText.isEnabled() || locked.clearDateButton.isEnabled());
        pressBack(main, locked);
        // Changed after leaving the detail: reopening reads the status again, so onhold unlocks
        // publish, save and the inputs.
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-gala/status").setValue("onhold");
        PostDetailFragment onHold = openPost(main, "Gala night");
        assertMenu(main, true, true, false, false);
        assertTrue(onHold.enableSharing.isEnabled() && onHold.motivationCode.isEnabled());
        // Its donors, looked up through the admin service, as chips.
        assertTrue(AppTestSupport.idleUntil(() -> texts(onHold.chipView).contains("Alice Brown")
                && texts(onHold.chipView).contains("Erin Fox") && texts(onHold.chipViewExclude).contains("Dan Evans"), 10_000));

        // A post that turns its notifications off opens with sharing and its channels off (here without apps).
        pressBack(main, onHold);
        // Three changes together: no apps for the charity, no per-channel notification settings,
        // and notifications turned off for the post.
        FirebaseDatabase.getInstance().getReference(C + "config/hasApps").setValue(false);
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-gala/notifications").removeValue();
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-gala/disableNotifications").setValue(true);
        PostDetailFragment quiet = openPost(main, "Gala night");
        // All four switches open unchecked.
        assertFalse(quiet.enableSharing.isChecked() || quiet.sendPush.isChecked() || quiet.sendText.isChecked() || quiet.sendEmail.isChecked());
    }

    @Test
    public void unpublishAPost() {
        MainActivity main = signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        // Unpublishing a delivered post removes both its posts entry and its comments, then the
        // list drops the row.
        select(main, detail, R.id.action_unpublish);
        confirm("Unpublish this post?");
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "Post unpublished successfully."), 20_000));
        assertNull(FirebaseDatabase.read(C + "posts/post-volunteers"));
        assertNull(FirebaseDatabase.read(C + "comments/post-volunteers"));
        assertTrue(AppTestSupport.idleUntil(() -> findRow(main, VOLUNTEERS) == null && findRow(main, NEWSLETTER) != null, 10_000));

        // A draft is unpublished from the pending posts.
        PostDetailFragment draft = openPost(main, NEWSLETTER);
        select(main, draft, R.id.action_unpublish);
        confirm("Unpublish this post?");
        // A draft has no posts entry; unpublishing removes its pendingPosts entry and list row.
        assertTrue(AppTestSupport.idleUntil(() -> FirebaseDatabase.read(C + "pendingPosts/post-newsletter") == null
                && findRow(main, NEWSLETTER) == null, 20_000));
    }

    @Test
    public void cloneADeliveredPost() {
        MainActivity main = signIn(AppTestSupport.PUBLISHER_EMAIL, AppTestSupport.PUBLISHER_PASSWORD);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        select(main, detail, R.id.action_clone_post);
        confirm("Make a copy of this post?");
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "Post cloned successfully."), 20_000));
        // The clone's key is not known, so every pending post is scanned for clonedFrom; if
        // several matched, the last one seen would be kept.
        Map<?, ?> pending = (Map<?, ?>) FirebaseDatabase.read(C + "pendingPosts");
        Map<?, ?> clone = null;
        for (Object post : pending.values()) {
            if ("post-volunteers".equals(((Map<?, ?>) post).get("clonedFrom"))) {
                clone = (Map<?, ?>) post;
            }
        }
        assertNotNull("the clone is stored", clone);
        // The clone starts as a draft marked with Android as its origin.
        assertEquals("draft", clone.get("status"));
        assertEquals("Android", clone.get("origin"));
        assertNotNull("the original stays", FirebaseDatabase.read(C + "posts/post-volunteers"));
        // The list now holds both the original and the clone under the same title, counted through
        // filteredPosts instead of laid-out rows.
        assertTrue("the clone is listed", AppTestSupport.idleUntil(() -> rowsTitled(main, VOLUNTEERS) == 2, 10_000));
    }

    @Test
    public void downloadAPostsMedia() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage permission lets the download go ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        assertTrue(AppTestSupport.idleUntil(() -> detail.currentMedia.getMediaUrl().startsWith("https://"), 10_000));
        // Cleared so getTextOfLatestToast reflects only what this click shows.
        ShadowToast.reset();
        detail.download.performClick();
        // A condition that is never true makes idleUntil simply run the main looper for the whole
        // 300 ms; its result is ignored.
        AppTestSupport.idleUntil(() -> false, 300);
        assertEquals("Download has started.", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://media.sample.example/videos/310000001.mp4", request.getUri().toString());
        // The destination must end in Download, one or more slashes, Viewspark, then a four-digit,
        // two-digit, two-digit dashed prefix joined directly to media-video.mp4.
        assertTrue(request.getDestination().toString(), request.getDestination().toString().matches(".*/Download/+Viewspark/\\d{4}-\\d\\d-\\d\\dmedia-video\\.mp4"));
        // A simulated completion broadcast; the screen answers it with the saved-location toast.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        AppTestSupport.idleUntil(() -> false, 300);
        assertEquals("Video has been saved on /Download/Viewspark/", ShadowToast.getTextOfLatestToast());

        // A post whose media has no link.
        pressBack(main, detail);
        // Clearing only this mediaUrl leaves the draft's media entry present but without a link.
        FirebaseDatabase.getInstance().getReference(C + "pendingPosts/post-newsletter/media/media-spring/mediaUrl").setValue(null);
        PostDetailFragment draft = openPost(main, NEWSLETTER);
        draft.download.performClick();
        AppTestSupport.idleUntil(() -> false, 300);
        assertEquals("Sorry! something is wrong with the media data.", ShadowToast.getTextOfLatestToast());
        // The count is still one, so the failed click queued no new download.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void deleteAComment() {
        // The controller is kept so the test can pause, stop and destroy the activity later.
        ActivityController<MainActivity> screen = AppTestSupport.signIn(AppTestSupport.COLLABORATOR_EMAIL, AppTestSupport.COLLABORATOR_PASSWORD, a -> { });
        MainActivity main = screen.get();
        // A collaborator saves drafts but neither publishes, unpublishes nor clones.
        PostDetailFragment draft = openPost(main, NEWSLETTER);
        // A collaborator sees only save, and only on a draft.
        assertMenu(main, false, true, false, false);
        pressBack(main, draft);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        assertMenu(main, false, false, false, false);
        assertTrue(AppTestSupport.idleUntil(() -> commentRows(detail).getChildCount() == 2, 10_000));
        // Row 0 is the newest comment, shown as author name followed by the text.
        View newest = commentRows(detail).getChildAt(0);
        assertTrue(texts(newest).contains("Erin Fox Great work, everyone."));
        newest.findViewById(R.id.delete_comment).performClick();
        TextView count = detail.getView().findViewById(R.id.post_comments);
        // The comment count label changes only after the delete is answered, so it is polled.
        assertTrue(AppTestSupport.idleUntil(() -> "1 Comment".contentEquals(count.getText()), 10_000));
        AppTestSupport.idleUntil(() -> false, 300);
        assertEquals(1, commentRows(detail).getChildCount());
        assertTrue(texts(commentRows(detail)).contains("So proud to help!"));
        // Only comment-1 remains stored for this post.
        assertEquals(Collections.singleton("comment-1"), ((Map<?, ?>) FirebaseDatabase.read(C + "comments/post-volunteers")).keySet());

        // Leaving before the next delete is answered: the answer goes with the screen.
        commentRows(detail).getChildAt(0).findViewById(R.id.delete_comment).performClick();
        // Runs the queued click work so the delete request is sent before the screen goes away.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is destroyed while that request is still pending.
        screen.pause().stop().destroy();
        // Idling afterwards lets the late answer arrive with no screen; the test passes as long as
        // nothing throws.
        AppTestSupport.idleUntil(() -> false, 500);
    }

    @Test
    public void banACommenter() {
        MainActivity main = signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        assertTrue(AppTestSupport.idleUntil(() -> commentRows(detail).getChildCount() == 2, 10_000));
        // Row 1 is the older comment, by Alice Brown.
        View alice = commentRows(detail).getChildAt(1);
        assertTrue(texts(alice).contains("Alice Brown"));
        assertFalse(alice.findViewById(R.id.banned_user_label).isShown());
        alice.findViewById(R.id.ban_user).performClick();
        confirm("Ban this user from commenting?");
        assertTrue(AppTestSupport.idleUntil(() -> "banned".equals(FirebaseDatabase.read(C + "donors/donor-alice/status")), 10_000));
        // After the ban the comments reload: row 1 shows the banned label and hides its ban
        // button, while row 0 still offers one.
        assertTrue("the comments reload with the author marked banned", AppTestSupport.idleUntil(() -> {
            RecyclerView rows = commentRows(detail);
            return rows.isShown() && rows.getChildCount() == 2
                    && rows.getChildAt(1).findViewById(R.id.banned_user_label).isShown()
                    && !rows.getChildAt(1).findViewById(R.id.ban_user).isShown()
                    && rows.getChildAt(0).findViewById(R.id.ban_user).isShown();
        }, 10_000));
    }

    @Test
    public void failuresOfTheServicesShowTheirMessages() {
        MainActivity main = signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        PostDetailFragment detail = openPost(main, VOLUNTEERS);
        assertTrue(AppTestSupport.idleUntil(() -> commentRows(detail).getChildCount() == 2, 10_000));
        // From here every call to the REST server fails, so each action below takes its error
        // path.
        server.stop();

        commentRows(detail).getChildAt(0).findViewById(R.id.delete_comment).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "Failed to delete comment."), 20_000));
        // A failed delete leaves both rows in place.
        assertEquals(2, commentRows(detail).getChildCount());

        commentRows(detail).getChildAt(0).findViewById(R.id.ban_user).performClick();
        confirm("Ban this user from commenting?");
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "An error occurred while setting the user status"), 20_000));

        select(main, detail, R.id.action_unpublish);
        confirm("Unpublish this post?");
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "An error occurred when unpublishing the post."), 20_000));
        // The loading overlay must be hidden again after a failed unpublish, or the next action
        // could not be checked.
        assertTrue(AppTestSupport.idleUntil(() -> !detail.loadingOverlay.isShown(), 5_000));

        select(main, detail, R.id.action_clone_post);
        confirm("Make a copy of this post?");
        assertTrue(AppTestSupport.idleUntil(() -> snackbarShows(main, "An error occurred when cloning the post."), 20_000));
        assertTrue(AppTestSupport.idleUntil(() -> !detail.loadingOverlay.isShown(), 5_000));
        // After both failures the original post is still stored and the same detail fragment is
        // still shown.
        assertNotNull(FirebaseDatabase.read(C + "posts/post-volunteers"));
        assertEquals(detail, detail(main));
    }

    // ---- moves and looks ----

    private static MainActivity signIn(String email, String password) {
        // Returns the signed-in MainActivity and drops its controller; the screen callback does
        // nothing.
        return AppTestSupport.signIn(email, password, screen -> { }).get();
    }

    /** Opens the posts tab, waits for the post's row and taps it. */
    private static PostDetailFragment openPost(MainActivity main, String title) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab 1 is the posts tab; it is selected only when not already selected.
        if (!tabs.getTabAt(1).isSelected()) {
            tabs.getTabAt(1).select();
        }
        // One-element arrays let the polling lambdas hand back the row and fragment they found,
        // since captured locals must be effectively final.
        View[] row = new View[1];
        assertTrue("the posts tab lists " + title, AppTestSupport.idleUntil(() -> (row[0] = findRow(main, title)) != null, 20_000));
        row[0].findViewById(R.id.full_post).performClick();
        PostDetailFragment[] detail = new PostDetailFragment[1];
        assertTrue("the post opens", AppTestSupport.idleUntil(() -> (detail[0] = detail(main)) != null && detail[0].getView() != null, 10_000));
        // A further half-second of idling lets the detail finish binding before its title is
        // compared.
        AppTestSupport.idleUntil(() -> false, 500);
        assertEquals(title, detail[0].postTitle.getText().toString());
        return detail[0];
    }

    private static void pressBack(MainActivity main, PostDetailFragment detail) {
        // Back is sent as the home item straight to the fragment's own handler, and the test waits
        // until no detail fragment remains.
        detail.onOptionsItemSelected(toolbarItem(main, android.R.id.home));
        assertTrue(AppTestSupport.idleUntil(() -> detail(main) == null, 5_000));
    }

    private static MenuItem toolbarItem(MainActivity main, int id) {
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(id);
        // The toolbar menu may hold no home item, so one is built with that id; any other missing
        // item fails the assertion.
        if (item == null && id == android.R.id.home) {
            item = new org.robolectric.fakes.RoboMenuItem(id);
        }
        assertNotNull("the toolbar has item " + id, item);
        return item;
    }

    private static void select(MainActivity main, PostDetailFragment detail, int id) {
        MenuItem item = toolbarItem(main, id);
        // A hidden or disabled action fails the test instead of being run.
        assertTrue(item.isVisible() && item.isEnabled());
        // The handler must return true, meaning the fragment consumed the item.
        assertTrue(detail.onOptionsItemSelected(item));
        AppTestSupport.idleUntil(() -> false, 200);
    }

    private static void assertMenu(MainActivity main, boolean publish, boolean save, boolean unpublish, boolean clone) {
        // Both sides are built as one string so a failure reports all four flags at once.
        String expected = "publish " + publish + ", save " + save + ", unpublish " + unpublish + ", clone " + clone;
        String shown = "publish " + toolbarItem(main, R.id.action_publish_post).isVisible()
                + ", save " + toolbarItem(main, R.id.action_save_post).isVisible()
                + ", unpublish " + toolbarItem(main, R.id.action_unpublish).isVisible()
                + ", clone " + toolbarItem(main, R.id.action_clone_post).isVisible();
        assertEquals(expected, shown);
    }

    /** Checks the latest dialog's message and presses its positive button. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing support AlertDialog; its message is compared before
        // the positive button is pressed.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> false, 200);
    }

    private static boolean snackbarShows(MainActivity main, String text) {
        // Gathers every shown snackbar_text under the decor view; contains matches any text that
        // includes the wanted one.
        return texts(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_text).contains(text);
    }

    private static RecyclerView commentRows(PostDetailFragment detail) {
        return detail.getView().findViewById(R.id.comments_recycler_view);
    }

    /** The post's row, scrolled into view; null if the list doesn't hold it. */
    private static View findRow(MainActivity main, String title) {
        // The row is located in two steps: first scroll to its position in filteredPosts, then
        // search the laid-out rows for the title.
        RecyclerView list = postList(main);
        PostListFragment posts = child(main, PostListFragment.class);
        int position = 0;
        // With no shown list the loop runs over an empty list, so posts is never read; position
        // counts entries before the match, e.g. the third entry scrolls to position 2.
        for (Post post : list == null ? Collections.<Post>emptyList() : posts.filteredPosts.values()) {
            if (title.equals(post.getTitle())) {
                list.scrollToPosition(position);
                // A short idle lets the list bind the row it scrolled to.
                AppTestSupport.idleFor(Duration.ofMillis(50));
                break;
            }
            position++;
        }
        // Only attached children are searched, so a row that is not laid out gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.post_title);
            if (title.contentEquals(rowTitle.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int rowsTitled(MainActivity main, String title) {
        // Counts entries in filteredPosts, not views, so rows off screen are included; a hidden
        // posts tab gives zero.
        PostListFragment posts = postList(main) == null ? null : child(main, PostListFragment.class);
        int rows = 0;
        for (Post post : posts == null ? Collections.<Post>emptyList() : posts.filteredPosts.values()) {
            rows += title.equals(post.getTitle()) ? 1 : 0;
        }
        return rows;
    }

    private static RecyclerView postList(MainActivity main) {
        PostListFragment posts = child(main, PostListFragment.class);
        // Null unless the posts fragment has a view that is currently shown.
        return posts == null || posts.getView() == null || !posts.getView().isShown() ? null : posts.recyclerView;
    }

    private static PostDetailFragment detail(MainActivity main) {
        return child(main, PostDetailFragment.class);
    }

    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Looks one level into each PostContainerFragment and returns the first added child of the
        // type; it returns null if none is added.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PostContainerFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && child.isAdded()) {
                        return type.cast(child);
                    }
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        // NO_ID means every shown TextView counts, whatever its id.
        return texts(view, View.NO_ID);
    }

    /** The shown texts under the view (of views with this id only, unless NO_ID), one a line. */
    private static String texts(View view, int id) {
        StringBuilder out = new StringBuilder();
        // A view counts only if it is shown, so texts under hidden parents or gone views are left
        // out; each text ends with a newline.
        if (view.isShown() && view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Recurses through every child, so the result lists texts in depth-first layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out.toString();
    }
}
