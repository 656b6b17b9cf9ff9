/*
 * Robolectric tests drive the post editor as a user would: sign in through AppTestSupport, open
 * the posts tab, create or open a post, fill fields, pick recipients from search lists, attach a
 * cropped photo, and trigger save or publish through toolbar menu items. Results are checked on
 * screen (snackbar text, field errors, chips, dialogs) and in the database under the charity's
 * pendingPosts node, where only entries with origin Android count as made by the app. The helpers
 * share the current MainActivity in main, so a sign-in must come before any helper that looks up
 * views or fragments. Waits go through AppTestSupport.idleUntil with a timeout wherever the screen
 * updates asynchronously.
 */
package com.norvevik.viewsparkadmin.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvevik.viewsparkadmin.AppTestSupport.snackbar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.CropActivity;
import com.norvevik.viewsparkadmin.util.ScheduleTimeUtils;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.junit.After;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.viewspark.admin.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import standin.RestStandIn;

/** Choosing recipients, thank-you posts, scheduling, saving and publishing a post. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class PublishPostJobsTest {

    /**
     * Charity id that prefixes every database and storage path these tests read.
     */
    private static final String C = AppTestSupport.CHARITY_ID;
    /**
     * Snackbar text shown after a successful save or publish; tests wait for it before reading the
     * database.
     */
    private static final String SAVED = "Publication can take some minutes. You can keep app in background and track progress later at post list.";
    /**
     * Activity of the current sign-in, set by newPost or by tests that sign in directly, and read
     * by every helper.
     */
    private MainActivity main;

    /**
     * JUnit creates this directory before each test and deletes it afterwards, so each test gets
     * an empty storage root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Root where uploaded media land; saveDraftWithPhoto looks for the uploaded file under it.
     */
    private File storage;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.start();
        storage = folder.newFolder("storage");
        // Pointing storage at the per-test folder keeps files uploaded in one test from showing up
        // in the next.
        FirebaseStorage.setRootFolder(storage);
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    /** Segments listed on focus, filtered and donors searched as the user types, chips added and removed. */
    @Test
    public void chooseRecipients() {
        PostDetailFragment detail = newPost(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        EditText search = detail.searchSegment;
        search.requestFocus();
        // Focusing the empty field lists all segments without any typing.
        assertEquals(List.of("Major donors", "Recent donors", "Volunteers"), results(R.id.search_recycler_view));

        // Matching ignores case: "vo" keeps the segment starting with "Vo" and drops the other
        // two.
        search.setText("vo");
        waitFor(() -> results(R.id.search_recycler_view).equals(List.of("Volunteers")));
        tapResult(R.id.search_recycler_view, "Volunteers");
        search.setText("Alice");
        // Donor matches come back asynchronously, so the wait uses contains rather than equality.
        waitFor(() -> results(R.id.search_recycler_view).contains("Alice Brown"));
        tapResult(R.id.search_recycler_view, "Alice Brown");
        search.setText("bob");
        waitFor(() -> results(R.id.search_recycler_view).contains("Bob Chen"));
        tapResult(R.id.search_recycler_view, "Bob Chen");
        // Chips keep the order of choosing, with segments and donors in one row.
        assertEquals(List.of("Volunteers", "Alice Brown", "Bob Chen"), texts(detail.chipView));
        // Clicking the chip at index 2, the last one chosen, removes it.
        detail.chipView.getChildAt(2).performClick();
        assertEquals(List.of("Volunteers", "Alice Brown"), texts(detail.chipView));
        // The field still holds "bob", so once its chip is gone the same donor shows up in the
        // results again.
        assertEquals("a removed chip is offered again", List.of("Bob Chen"), results(R.id.search_recycler_view));

        // The exclude field has its own result list, and a segment already chosen as a target is
        // left out of it.
        detail.searchSegmentExclude.requestFocus();
        assertEquals("a chosen target is not offered again", List.of("Major donors", "Recent donors"), results(R.id.search_recycler_view_exclude));
        tapResult(R.id.search_recycler_view_exclude, "Major donors");
        assertEquals(List.of("Major donors"), texts(detail.chipViewExclude));

        detail.postTitle.setText("For our volunteers");
        menu(detail, R.id.action_save_post);
        waitFor(() -> SAVED.equals(snackbar(main)));
        Map<String, Object> post = onlyNewPost();
        // Recipients are stored as maps of database id to true, not by display name; the removed
        // chip leaves no entry, and an exclude list with nothing chosen is absent rather than an
        // empty map.
        assertEquals(Map.of("seg-volunteers", true), post.get("segments"));
        assertEquals(Map.of("donor-alice", true), post.get("donors"));
        assertEquals(Map.of("seg-major", true), post.get("excludeSegments"));
        assertNull(post.get("excludeDonors"));
    }

    /** When the search service fails, the user is told and no donor is offered. */
    @Test
    public void donorSearchFails() throws Exception {
        // The server is stopped right after starting, so its base URL points where nothing
        // answers; writing that URL to the global config makes the app's donor search fail.
        RestStandIn gone = RestStandIn.start();
        gone.stop();
        FirebaseDatabase.getInstance().getReference("global/config/searchServiceUrl").setValue(gone.getBaseUrl());
        PostDetailFragment detail = newPost(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        detail.searchSegment.requestFocus();
        detail.searchSegment.setText("Alice");
        waitFor(() -> "Failed to load donors by search.".equals(snackbar(main)));
        // results returns an empty list for a hidden list, so this holds whether the list is
        // hidden or just lacks the donor.
        assertTrue(!results(R.id.search_recycler_view).contains("Alice Brown"));
    }

    /** A draft with its photo goes to pendingPosts, and the job service uploads the photo to storage. */
    @Test
    public void saveDraftWithPhoto() throws Exception {
        PostDetailFragment detail = newPost(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        detail.postTitle.setText("Spring planting");
        detail.postContent.setText("Thank you all.");
        attachMainImage(detail, true);
        menu(detail, R.id.action_save_post);
        waitFor(() -> SAVED.equals(snackbar(main)));
        // Saving closes the editor; detail() turns null once news_container no longer holds a
        // PostDetailFragment.
        assertNull("back on the list", detail());

        Map<String, Object> post = onlyNewPost();
        // A saved draft with a photo waits in status uploading, and skipDraft false marks a save
        // rather than a publish.
        assertEquals("uploading", post.get("status"));
        assertEquals(false, post.get("skipDraft"));
        assertEquals(AppTestSupport.ADMIN_UID, post.get("authorId"));
        assertEquals("with a give button", "news", post.get("postType"));
        Map<String, Object> media = (Map<String, Object>) post.get("media");
        assertEquals(1, media.size());
        // The media map is keyed by a generated id; with exactly one entry, the first key is that
        // id.
        String mediaId = media.keySet().iterator().next();
        assertEquals(false, ((Map<String, Object>) media.get(mediaId)).get("uploaded"));

        // Runs the pending upload work; until then the media entry keeps uploaded false, as
        // checked above.
        AppTestSupport.runUploadJobs(1);
        // The database entry stays under pendingPosts, while the file goes under
        // posts/postId/mediaId.jpg in storage.
        String mediaPath = C + "/pendingPosts/" + newPostId() + "/media/" + mediaId;
        waitFor(() -> Boolean.TRUE.equals(FirebaseDatabase.read(mediaPath + "/uploaded")));
        File stored = new File(storage, C + "/posts/" + newPostId() + "/" + mediaId + ".jpg");
        assertTrue("the photo is in storage", stored.length() > 0);
        // mediaUrl holds the file URI of the stored copy.
        assertEquals(Uri.fromFile(stored).toString(), FirebaseDatabase.read(mediaPath + "/mediaUrl"));
        // The -1 default can never equal a non-empty file length, so a broadcast without
        // transferredBytes never matches; a match needs the reported bytes to equal the whole
        // file.
        assertTrue("upload progress is broadcast", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "upload-progress".equals(i.getAction()) && mediaId.equals(i.getStringExtra("mediaId"))
                        && i.getLongExtra("transferredBytes", -1) == stored.length()));
    }

    /** Draft errors: an empty draft is refused; a photo that can't be read fails the save. */
    @Test
    public void draftErrors() throws Exception {
        PostDetailFragment detail = newPost(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        // With no title, content or media the save is refused at once, so the snackbar is read
        // without waiting.
        menu(detail, R.id.action_save_post);
        assertEquals("You must provide at least a media file or subject or content to save a Draft.", snackbar(main));

        // With readable false the crop result names a file that is never written, so reading the
        // photo fails during the save.
        attachMainImage(detail, false);
        menu(detail, R.id.action_save_post);
        waitFor(() -> "Failed to create the post.".equals(snackbar(main)));
        // On failure the editor stays open and no post with origin Android is written.
        assertEquals("still on the post", detail, detail());
        assertEquals(0, madePosts().size());
    }

    /** The publish action is for publishers; a collaborator may only save. */
    @Test
    public void collaboratorCannotPublish() {
        newPost(AppTestSupport.COLLABORATOR_EMAIL, AppTestSupport.COLLABORATOR_PASSWORD);
        // Both items are looked up in the toolbar; only visibility differs for a collaborator.
        assertTrue(toolbarItem(R.id.action_save_post).isVisible());
        assertTrue(!toolbarItem(R.id.action_publish_post).isVisible());
    }

    /** The checks in order, then the confirmation with the audience counts, then the post is saved for delivery. */
    @Test
    public void publishPost() throws Exception {
        PostDetailFragment detail = newPost(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        String required = main.getString(R.string.field_required);
        // Each publish attempt stops at the first failing check, in this order: title, content,
        // then media.
        menu(detail, R.id.action_publish_post);
        assertEquals(required, String.valueOf(detail.postTitle.getError()));
        detail.postTitle.setText("Harvest day");
        menu(detail, R.id.action_publish_post);
        assertEquals(required, String.valueOf(detail.postContent.getError()));
        detail.postContent.setText("Come and help us.");
        menu(detail, R.id.action_publish_post);
        // The missing media is reported by snackbar, not as a field error.
        assertEquals("You must provide an image or a video.", snackbar(main));

        attachMainImage(detail, true);
        detail.searchSegment.requestFocus();
        tapResult(R.id.search_recycler_view, "Recent donors");
        menu(detail, R.id.action_publish_post);
        // Cancel in the confirmation writes nothing to the database.
        confirm(false);
        assertEquals("cancelled: nothing saved", 0, madePosts().size());
        menu(detail, R.id.action_publish_post);
        // The counts follow the choices: one segment picked, no donors and no exclusions.
        assertEquals("This ViewSpark is going to be published using the default email address to:\n\n - 1 Segments \n - 0 Specific Donors"
                + " \n - 0 Excluded Segments \n - 0 Excluded Donors.", confirm(true));
        waitFor(() -> SAVED.equals(snackbar(main)));
        Map<String, Object> post = onlyNewPost();
        // skipDraft true marks a publish, unlike the false written by a plain save.
        assertEquals(true, post.get("skipDraft"));
        assertEquals("Harvest day", post.get("title"));
        assertEquals(Map.of("seg-recent", true), post.get("segments"));
        assertEquals("uploading", post.get("status"));
    }

    /** An existing draft whose subject is longer than the admin service's limit is held. */
    @Test
    public void publishRefusesTooLongSubject() {
        // The title limit is set to 10 before sign-in; the seeded draft's 17-character subject is
        // over it.
        FirebaseDatabase.getInstance().getReference("standin/charities/" + C + "/titleLength").setValue(10);
        main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, a -> { }).get();
        openPostsTab();
        // waitFor retries the row click until the list has loaded the seeded draft.
        waitFor(() -> clickRow(posts().getView(), R.id.full_post, "Spring newsletter"));
        waitFor(() -> detail() != null && detail().postTitle.isEnabled());
        menu(detail(), R.id.action_publish_post);
        assertEquals("Subject max length is 10", String.valueOf(detail().postTitle.getError()));
        // A refused publish leaves the stored status at draft.
        assertEquals("draft", FirebaseDatabase.read(C + "/pendingPosts/post-newsletter/status"));
    }

    /** The pickers schedule the post, the clear button unschedules it; the 8 am–6 pm rule and its dialogs. */
    @Test
    public void schedulePost() throws Exception {
        // Turns on the 8 am to 6 pm rule for this charity before the editor opens.
        FirebaseDatabase.getInstance().getReference(C + "/config/enableTimeRestriction").setValue(true);
        // Both the JDK and Joda default zones are saved and then forced to one fixed zone, so
        // hour-of-day checks do not depend on the machine; the finally block restores them.
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/Los_Angeles"));
        try {
            PostDetailFragment detail = newPost(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
            // With the rule on, the interval toggle shows and starts checked.
            assertTrue(detail.intervalTime.isShown() && detail.intervalTime.isChecked());
            detail.postTitle.setText("Open day");
            detail.postContent.setText("Visit us.");
            attachMainImage(detail, true);

            // The month is zero-based as DatePickerDialog expects, so 5 here is the 6 passed to
            // Joda's DateTime below.
            pickSchedule(detail, 2030, 5, 14, 10, 15);
            assertEquals(ScheduleTimeUtils.describeSchedule(new DateTime(2030, 6, 14, 10, 15).getMillis()),
                    detail.scheduledDatetime.getText().toString());
            menu(detail, R.id.action_publish_post);
            // 10:15 lies inside 8 am to 6 pm, so publishing goes straight to the confirmation,
            // which is cancelled.
            assertTrue("within the interval: straight to the confirmation", confirm(false).startsWith("This ViewSpark is going"));

            // 21:30 is after 6 pm, so publishing shows the conflict dialog, and accepting it saves
            // nothing.
            pickSchedule(detail, 2030, 5, 14, 21, 30);
            menu(detail, R.id.action_publish_post);
            assertEquals(main.getString(R.string.error_interval_conflict), dialogMessage());
            confirm(true);
            assertEquals(0, madePosts().size());

            // Clearing the schedule puts the placeholder text back.
            detail.clearDateButton.performClick();
            assertEquals(main.getString(R.string.placeholder_post_schedule), detail.scheduledDatetime.getText().toString());
            // The Joda clock is fixed at 19:00 with no schedule, so publishing now would fall
            // outside the window.
            DateTimeUtils.setCurrentMillisFixed(new DateTime(2030, 6, 14, 19, 0).getMillis());
            menu(detail, R.id.action_publish_post);
            assertEquals(main.getString(R.string.msg_interval_tomorrow), dialogMessage());
            // The first OK accepts the move to tomorrow; the second answers the publish
            // confirmation, which names all donors since no recipients were chosen.
            confirm(true);
            assertTrue(confirm(true).startsWith("This ViewSpark is going to be published to All Donors"));
            waitFor(() -> SAVED.equals(snackbar(main)));
            // Accepting moves the post to the window's start, 8:00 on the following day, stored as
            // epoch millis.
            assertEquals(new DateTime(2030, 6, 15, 8, 0).getMillis(), onlyNewPost().get("scheduleTime"));
        } finally {
            // Clock and zones are JVM-wide, so they are restored even when an assertion fails.
            DateTimeUtils.setCurrentMillisSystem();
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    /** Thanking a donor from the donations tab opens the post filled in for him; the donation is kept with the post. */
    @Test
    public void thankYouPost() {
        main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, a -> { }).get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // The donations list sits somewhere under the activity's window, so the search starts from
        // the decor view.
        waitFor(() -> clickRow(main.getWindow().getDecorView(), R.id.full_donation, "Alice Brown"));
        // Clicking a donation row asks first; the dialog names the donor.
        assertTrue(dialogMessage().contains("Alice Brown"));
        confirm(true);
        waitFor(() -> detail() != null && detail().postTitle.isEnabled());
        PostDetailFragment detail = detail();
        // The editor comes filled in: a fixed title, content built from the donation amount, and
        // the donor as a chip.
        assertEquals("Thank You", detail.postTitle.getText().toString());
        assertEquals("$50.00 gift", detail.postContent.getText().toString());
        assertEquals(List.of("Alice Brown"), texts(detail.chipView));
        menu(detail, R.id.action_save_post);
        waitFor(() -> SAVED.equals(snackbar(main)));
        Map<String, Object> post = onlyNewPost();
        // The donation id is stored with the post, and a plain save leaves status draft.
        assertEquals(Map.of("donation-1", true), post.get("donationIds"));
        assertEquals(Map.of("donor-alice", true), post.get("donors"));
        assertEquals("draft", post.get("status"));
    }

    // ---- moves of the user, and what the screens show ----

    private void openPostsTab() {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Waits up to 5 seconds for the container to be resumed before any toolbar or fragment
        // lookup.
        AppTestSupport.idleUntil(() -> posts() != null && posts().isResumed(), 5_000);
    }

    /** Taps the row (rowId) under root that shows the text; false if none does yet. */
    private static boolean clickRow(View root, int rowId, String text) {
        // A null root gives false, so waitFor keeps polling until the view tree exists.
        if (root == null) {
            return false;
        }
        // A row matches by id, by being shown and by any descendant text equal to the given text;
        // the first match in depth-first order is clicked.
        if (root.getId() == rowId && root.isShown() && texts(root).contains(text)) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickRow(((ViewGroup) root).getChildAt(i), rowId, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Main photo from the gallery, as the user picks it: chooser, permission, gallery, then the crop screen's result. */
    private void attachMainImage(PostDetailFragment detail, boolean readable) throws IOException {
        // Tapping the photo opens a chooser; the second entry (position 1) leads to the permission
        // request and the gallery.
        detail.postImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).grantPermissions(request.requestedPermissions);
        // A new int array is all 0, which is PackageManager.PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picked file is handed back as a FileProvider content URI, as a gallery app would
        // return it.
        File picked = jpeg(new File(ContextCompat.getExternalFilesDirs(main, null)[0], "Pictures/picked.jpg"));
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(main, main.getString(R.string.file_provider), picked)));
        // Idling lets the app handle the gallery result and start the crop screen before it is
        // looked up.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        File cropped = new File(main.getCacheDir(), "cropped.jpg");
        // readable decides whether the cropped file gets written before its URI is returned.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(readable ? jpeg(cropped) : cropped)));
        AppTestSupport.idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes a small 64 by 48 RGB image with one coloured pixel as a real JPEG, creating parent
     * directories first, and returns the same file.
     */
    private static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xff8800);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * The date dialog opens first and the time dialog opens only after its OK, so each step idles
     * before the next dialog is fetched.
     */
    private void pickSchedule(PostDetailFragment detail, int year, int month, int day, int hour, int minute) {
        detail.scheduledDatetime.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(50));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(50));
    }

    /**
     * Reads the app's own message view, so the last dialog must use that layout; fails if no
     * dialog is showing.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** Answers the app's dialog (OK or Cancel) and returns the message it showed. */
    private static String confirm(boolean ok) {
        // The message is read before the click, since the click closes the dialog.
        String message = dialogMessage();
        ShadowDialog.getLatestDialog().findViewById(ok ? R.id.btnPositive : R.id.btnNegative).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
        return message;
    }

    /**
     * Signs in, opens the posts tab and calls the new-post handler directly on the container; an
     * enabled title field marks the editor as ready.
     */
    private PostDetailFragment newPost(String email, String password) {
        main = AppTestSupport.signIn(email, password, a -> { }).get();
        openPostsTab();
        MenuItem item = toolbarItem(R.id.action_new_post);
        posts().onOptionsItemSelected(item);
        waitFor(() -> detail() != null && detail().postTitle.isEnabled());
        return detail();
    }

    /**
     * Returns the first PostContainerFragment among the activity's fragments, or null if none is
     * attached yet.
     */
    private PostContainerFragment posts() {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostContainerFragment) {
                return (PostContainerFragment) f;
            }
        }
        return null;
    }

    private PostDetailFragment detail() {
        // null whenever news_container holds the list or nothing instead of an editor.
        Object f = posts().getChildFragmentManager().findFragmentById(R.id.news_container);
        return f instanceof PostDetailFragment ? (PostDetailFragment) f : null;
    }

    private MenuItem toolbarItem(int id) {
        // Idling first lets a pending menu rebuild land; the assertion message names the missing
        // item by resource name.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(id);
        assertNotNull("toolbar menu item " + main.getResources().getResourceEntryName(id), item);
        return item;
    }

    private void menu(PostDetailFragment detail, int id) {
        // The handler is called directly, so the item's visibility is not checked here.
        detail.onOptionsItemSelected(toolbarItem(id));
        AppTestSupport.idleFor(Duration.ofMillis(100));
    }

    /**
     * Idles briefly so pending updates land, then lists only laid-out child rows; a hidden list
     * yields an empty list.
     */
    private List<String> results(int recyclerId) {
        AppTestSupport.idleFor(Duration.ofMillis(50));
        RecyclerView list = main.findViewById(recyclerId);
        List<String> names = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return names;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.post_search_result)).getText().toString());
        }
        return names;
    }

    private void tapResult(int recyclerId, String name) {
        // Waits until the name appears, then clicks its row; the error reports the current results
        // if it vanished in between.
        waitFor(() -> results(recyclerId).contains(name));
        RecyclerView list = main.findViewById(recyclerId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.post_search_result)).getText().toString())) {
                list.getChildAt(i).performClick();
                AppTestSupport.idleFor(Duration.ofMillis(50));
                return;
            }
        }
        throw new AssertionError(name + " is not among the results " + results(recyclerId));
    }

    /**
     * Collects non-empty TextView texts depth-first, so typed EditText content counts and empty
     * views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Fails the test if the condition is not met within 15 seconds of idling.
        assertTrue("the screen did not get there in time", AppTestSupport.idleUntil(condition, 15_000));
    }

    /** The pendingPosts the app made (origin Android), by id. */
    private static Map<String, Map<String, Object>> madePosts() {
        // Only origin Android entries count, so seeded posts such as post-newsletter are left out.
        Map<String, Map<String, Object>> made = new HashMap<>();
        ((Map<String, Object>) FirebaseDatabase.read(C + "/pendingPosts")).forEach((id, post) -> {
            if ("Android".equals(((Map<String, Object>) post).get("origin"))) {
                made.put(id, (Map<String, Object>) post);
            }
        });
        return made;
    }

    private static String newPostId() {
        // Asserts exactly one app-made post, then reads the node again to take its id.
        assertEquals("posts made by the app", 1, madePosts().size());
        return madePosts().keySet().iterator().next();
    }

    private static Map<String, Object> onlyNewPost() {
        return madePosts().get(newPostId());
    }
}
