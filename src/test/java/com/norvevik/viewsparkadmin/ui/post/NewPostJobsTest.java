/*
 * Robolectric tests that sign in to MainActivity, open the posts tab and drive the posts list, the
 * new-post form, the main photo or video, CropActivity and the extra media strip, then check the
 * rows shown and the posts stored under pendingPosts. Each test first calls openPostsTab, which
 * stores the activity in main; the helpers that start intents, answer permissions or build file
 * URIs read that field. pick, answerPermissions and pickFromGallery stand in for the user and the
 * system answering the dialogs and the activities the app starts. set writes database values and
 * idles so listeners can react. pendingPost and FirebaseDatabase.read read the stored result back.
 */
package com.norvevik.viewsparkadmin.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvevik.viewsparkadmin.AppTestSupport.snackbar;
import static com.norvevik.viewsparkadmin.AppTestSupport.text;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.CropActivity;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.viewspark.admin.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** The posts list, composing a new post, its main photo or video, cropping, extra media. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostJobsTest {

    /**
     * Root of every database path in these tests; each path is built as C + "/...".
     */
    private static final String C = AppTestSupport.CHARITY_ID;

    /**
     * Set by openPostsTab and left null until then, so any helper that uses it needs openPostsTab
     * to run first.
     */
    private MainActivity main;
    /**
     * The host's default zone, kept so tearDown can put it back after the tests pin everything to
     * UTC.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws IOException {
        // Read before the default is overwritten; reading it after would save UTC and tearDown
        // would restore the wrong zone.
        zone = TimeZone.getDefault();
        // Both the java.util and the Joda defaults are pinned, so the dates the list renders and
        // the ones day() formats agree whatever zone the host uses.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        // Runs first, so the support teardown still sees UTC; the zones are restored only
        // afterwards.
        AppTestSupport.finish();
        TimeZone.setDefault(zone);
        // Joda's default is rebuilt from the saved java.util zone, so both libraries return to the
        // same host zone.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    /** The posts tab lists the live posts newest first, hides text-only ones, and opens a tapped post. */
    @Test
    public void postsTabListsPostsAndOpensOne() throws IOException {
        set(C + "/posts/post-report/styledContent", "<p>Made on the web</p>");
        // The report post was given styled content just above, which is what makes it the web-made
        // post that can't be edited further down.
        PostContainerFragment container = openPostsTab();
        RecyclerView list = container.getView().findViewById(R.id.recycler_view);
        // the first page reaches back to the oldest draft; scrolling to its end loads the older posts
        assertTrue(AppTestSupport.idleUntil(() -> rows(list).size() >= 2, 10_000));
        // The scroll takes the list to its end, which the comment above says loads the older
        // posts; the next wait then expects all four rows.
        list.scrollBy(0, 3000);
        assertTrue(AppTestSupport.idleUntil(() -> rows(list).size() == 4, 10_000));
        // The expected order puts the two pending posts (scheduled, draft) above the two delivered
        // ones; the date column is each post's scheduleTime run through day().
        assertEquals(List.of("Gala night|Scheduled|" + day("pendingPosts/post-gala"), "Spring newsletter|Draft|" + day("pendingPosts/post-newsletter"),
                "Thank you, volunteers!|Delivered|" + day("posts/post-volunteers"), "Our yearly report|Delivered|" + day("posts/post-report")), rows(list));

        // a post written elsewhere shows up live, in its place, with its upload progress
        File photo = new File(main.getCacheDir(), "upload.jpg");
        // 400 zero bytes, matching the totalBytes of 400 in the progress broadcast below.
        Files.write(photo.toPath(), new byte[400]);
        // 30 days ahead (30 × 86,400,000 ms), so the new post sorts above every existing post and
        // lands at row 0.
        long later = System.currentTimeMillis() + 30 * 86_400_000L;
        set(C + "/pendingPosts/post-fresh", Map.of("title", "Fresh news", "status", "uploading", "postType", "news",
                "createdOn", later, "scheduleTime", later,
                "media", Map.of("m1", Map.of("type", "image", "uploaded", false, "localUrl", Uri.fromFile(photo).toString()))));
        assertTrue(AppTestSupport.idleUntil(() -> rows(list).size() == 5, 10_000));
        assertEquals("Fresh news|Uploading|" + day("pendingPosts/post-fresh"), rows(list).get(0));
        // The broadcast names its item by node, entity id and media id; 100 of 400 bytes
        // transferred should read as 100 / 400 × 100 = 25 percent.
        main.sendBroadcast(new Intent("upload-progress").putExtra("entityNode", "pendingPosts").putExtra("entityId", "post-fresh")
                .putExtra("mediaId", "m1").putExtra("totalBytes", 400L).putExtra("transferredBytes", 100L));
        // The receiver runs on the main looper, so the bar is read only after a short idle.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        ProgressBar progress = row(list, 0).findViewById(R.id.post_upload_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(25, progress.getProgress());

        // another post at the same time is listed beside it; a post moved in time stays listed once;
        // removing one of the two leaves the other
        set(C + "/pendingPosts/post-twin", Map.of("title", "Twin news", "status", "draft", "postType", "news",
                "createdOn", later, "scheduleTime", later));
        // The adapter's item count is used here because the twin shares createdOn and scheduleTime
        // with post-fresh; a count of 6 shows the equal times don't merge the two entries.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6, 10_000));
        set(C + "/pendingPosts/post-fresh/scheduleTime", later + 1);
        // A fixed wait instead of idleUntil because the expected outcome is no change: moving
        // post-fresh by 1 ms must replace its entry, not add a second one.
        AppTestSupport.idleFor(Duration.ofMillis(200));
        assertEquals(6, list.getAdapter().getItemCount());
        // Removed straight through the database reference; the idleUntil after it does the waiting
        // that set would otherwise do.
        FirebaseDatabase.getInstance().getReference(C + "/pendingPosts/post-twin").removeValue();
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 5, 10_000));
        // The survivor is still post-fresh at the top, so the removal took the twin and not the
        // post it shared a time with.
        assertEquals("Fresh news|Uploading|" + day("pendingPosts/post-fresh"), rows(list).get(0));

        // the web-made post can't be edited; another opens in the detail screen
        row(list, 4).findViewById(R.id.full_post).performClick();
        // Rows are fresh, gala, newsletter, volunteers, report, so index 4 is the report post; a
        // short idle lets the snackbar appear.
        AppTestSupport.idleFor(Duration.ofMillis(200));
        assertEquals(main.getString(R.string.error_post_cannot_be_edited), snackbar(main));
        // No PostDetailFragment sits in the container, so the refused post never opened.
        assertTrue(detail(container) == null);
        row(list, 1).findViewById(R.id.full_post).performClick();
        // Row 1 is Gala night; the wait needs both the fragment and its view before the title
        // field can be read.
        assertTrue(AppTestSupport.idleUntil(() -> detail(container) != null && detail(container).getView() != null, 10_000));
        assertEquals("Gala night", ((TextView) detail(container).getView().findViewById(R.id.edit_post_title)).getText().toString());
    }

    /**
     * A new post from the posts tab's menu: the title limit from the admin service, the switches, the sending
     * account, then saved with what they say; then, under another configuration, push locked, social hidden, the
     * single-account hint and the motivation code's filter.
     */
    @Test
    public void composeNewPostWithItsSwitchesAndLimits() {
        PostContainerFragment container = openPostsTab();
        View form = newPost(container).getView();
        EditText title = form.findViewById(R.id.edit_post_title);
        // The title field stays disabled until its limit has arrived, so the test polls for it to
        // become enabled.
        assertTrue("the title waits for its limit", AppTestSupport.idleUntil(title::isEnabled, 10_000));
        assertEquals("Add ViewSpark Subject \n(Limit 60 Letters)", title.getHint().toString());
        title.setText("x".repeat(70));
        // 70 letters in, 60 kept: the field cuts input at the limit named in its hint.
        assertEquals(60, title.length());
        title.setText("Spring appeal");
        ((EditText) form.findViewById(R.id.edit_post_content)).setText("Help us plant trees.");

        SwitchCompat sharing = form.findViewById(R.id.post_enable_sharing), push = form.findViewById(R.id.send_push),
                text = form.findViewById(R.id.send_text), email = form.findViewById(R.id.send_email),
                social = form.findViewById(R.id.post_enable_social), facebook = form.findViewById(R.id.post_to_facebook),
                twitter = form.findViewById(R.id.post_to_twitter), give = form.findViewById(R.id.display_give);
        // Fresh form defaults: the sharing master and every channel are on, and push is usable.
        assertTrue(sharing.isChecked() && push.isChecked() && push.isEnabled() && text.isChecked() && email.isChecked());
        // Turning one channel off clears the master but leaves the other two channels as they
        // were.
        text.performClick();
        assertFalse("one channel off turns the master off", sharing.isChecked());
        assertTrue(push.isChecked() && email.isChecked());
        // The social master works the other way round too: turning it on turns both networks on,
        // and turning one network off clears the master.
        social.performClick();
        assertTrue(facebook.isChecked() && twitter.isChecked());
        facebook.performClick();
        assertFalse(social.isChecked());
        assertTrue(twitter.isChecked());
        assertEquals(View.VISIBLE, give.getVisibility());
        // The switch's starting state isn't fixed here, so it is tapped only when on, which leaves
        // it off either way.
        if (give.isChecked()) {
            give.performClick();
        }
        assertFalse("the give button is switched off", give.isChecked());
        Spinner account = form.findViewById(R.id.edit_sending_email);
        // Two entries: the default account at position 0 and one extra account, which is chosen
        // and shows up below as extraEmail.email.
        assertEquals(2, account.getCount());
        assertEquals("Default Sending Email", account.getItemAtPosition(0).toString());
        account.setSelection(1);

        // save returns once the detail fragment has left the container; the snackbar is read
        // afterwards.
        save(container);
        assertEquals("Publication can take some minutes. You can keep app in background and track progress later at post list.", snackbar(main));
        // pendingPost fails unless exactly one pending post has this title.
        Map<String, Object> saved = pendingPost("Spring appeal");
        assertEquals("Help us plant trees.", saved.get("content"));
        assertEquals("informative", saved.get("postType"));
        assertEquals("draft", saved.get("status"));
        assertEquals("Android", saved.get("origin"));
        // sms is false because the text switch was turned off; push and email stayed on.
        assertEquals(Map.of("push", true, "sms", false, "email", true), saved.get("notifications"));
        // Matches the switch taps above: facebook off, twitter left on.
        assertEquals(Map.of("facebook", false, "twitter", true), saved.get("publishToSocial"));
        assertEquals("news@sample.example", ((Map<?, ?>) saved.get("extraEmail")).get("email"));

        // no apps, no social sharing, one sending account, motivation codes on
        set(C + "/config/hasApps", false);
        set(C + "/config/hideSocialShare", true);
        set(C + "/config/extraEmails", null);
        set(C + "/config/enableMotivationCode", true);
        // A new form is opened after the configuration writes so it is built under the changed
        // values.
        form = newPost(container).getView();
        push = form.findViewById(R.id.send_push);
        // Without apps, push is both off and disabled, so the user can't turn it on.
        assertFalse(push.isChecked() || push.isEnabled());
        assertTrue("without apps, text and e-mail make the master", ((SwitchCompat) form.findViewById(R.id.post_enable_sharing)).isChecked());
        assertEquals(View.GONE, form.findViewById(R.id.post_enable_social).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.post_to_facebook).getVisibility());
        // A raw touch-down at (1,1) on the account spinner, not a click, is what brings up the
        // single-account hint.
        form.findViewById(R.id.edit_sending_email).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.idleFor(Duration.ofMillis(100));
        assertEquals("Now you can send ViewSparks from different email accounts, contact ViewSpark to learn more.", snackbar(main));
        assertEquals(View.VISIBLE, form.findViewById(R.id.motivation_code_layout).getVisibility());
        EditText code = form.findViewById(R.id.motivation_code_text);
        // Text with a space and digits is dropped as a whole rather than trimmed.
        code.setText("SPRING 24");
        assertEquals("", code.getText().toString());
        code.setText("M".repeat(40));
        // 40 letters in, 30 kept.
        assertEquals("M".repeat(30), code.getText().toString());
    }

    /**
     * The main photo from the camera, turned upright and kept in the camera roll, goes on to be cropped; a
     * gallery video longer than the limit is refused with its dialog; a wrong media type and an empty pick are refused.
     */
    @Test
    public void attachMainPhotoOrVideo() throws IOException {
        PostContainerFragment container = openPostsTab();
        View form = newPost(container).getView();

        // camera refused: nothing happens
        form.findViewById(R.id.edit_post_image).performClick();
        // Choosing Camera starts a permission request, which answerPermissions handles next.
        pick("Camera");
        // Kept so the next assertion can show that no new dialog opened after the refusal.
        Dialog sources = ShadowDialog.getLatestDialog();
        answerPermissions(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowDialog.getLatestDialog() == sources);

        form.findViewById(R.id.edit_post_image).performClick();
        pick("Camera");
        // Once granted, the media-type dialog with Image and Video appears.
        answerPermissions(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        pick("Image");
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera's target URI; the matching file lies in the app's external Pictures folder
        // under the URI's last path segment.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Writes a 40 × 20 JPEG through the content resolver, just as a camera would fill
        // EXTRA_OUTPUT.
        writeJpeg(main.getContentResolver().openOutputStream(output), 40, 20);
        ExifInterface exif = new ExifInterface(shot.getAbsolutePath());
        // The EXIF orientation of a 90° turn is added, so the app has to rotate the picture
        // itself.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // A null data intent, because a capture delivers its picture through EXTRA_OUTPUT, not in
        // the result.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        AppTestSupport.idleFor(Duration.ofMillis(100));

        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // CropActivity gets the same URI, as a string, in the imageUrl extra.
        assertEquals(output.toString(), crop.getStringExtra("imageUrl"));
        // Read after the result has been handled: 40 × 20 turned by 90° gives 20 × 40, proving the
        // file was rewritten upright.
        Bitmap upright = BitmapFactory.decodeFile(shot.getAbsolutePath());
        assertEquals("turned upright", 20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        File roll = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), shot.getName());
        // Polled until the public Pictures copy with the same name reaches the same length as the
        // original.
        assertTrue("a copy goes to the camera roll", AppTestSupport.idleUntil(() -> roll.length() == shot.length(), 10_000));

        // a camera video is limited to the configured length
        form.findViewById(R.id.edit_post_image).performClick();
        pick("Camera");
        answerPermissions(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        pick("Video");
        Intent record = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // EXTRA_DURATION_LIMIT is in seconds, so the configured limit is 60 s.
        assertEquals(60, record.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));

        // a video from the gallery, 90 s long where 60 s are allowed
        Uri video = galleryFile("clip.mp4", new byte[64]);
        // Registers a duration of 90,000 ms (90 s) for this URI's data source, so
        // MediaMetadataRetriever reports it to the app.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(main, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        pickFromGallery(form, video);
        // The refusal is a custom dialog, so its title and message are read from the dialog's own
        // views.
        TextView dialogTitle = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("Video Too Long", dialogTitle.getText().toString());
        assertEquals(main.getString(R.string.dialog_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        // a 30 s video is taken, and its first frame shown
        ImageView preview = form.findViewById(R.id.edit_post_image);
        // The current drawable is kept so the wait below can tell when the preview changes.
        Drawable before = preview.getDrawable();
        Uri shortVideo = galleryFile("short.mp4", new byte[64]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(main, shortVideo), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        // A 32 × 18 frame at time 0, the frame the preview shows once the 30 s video is accepted.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(main, shortVideo), 0L, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        pickFromGallery(form, shortVideo);
        assertTrue(AppTestSupport.idleUntil(() -> preview.getDrawable() != before, 10_000));

        // A text file picked as media is refused with a snackbar.
        pickFromGallery(form, galleryFile("notes.txt", "not a photo".getBytes()));
        assertEquals("Invalid Media Type.", snackbar(main));
        // A gallery result with no data intent at all gets its own message.
        pickFromGallery(form, null);
        assertEquals("Could not load a proper media file", snackbar(main));

        // saved, the video is uploaded under its id and its type's extension
        ((EditText) form.findViewById(R.id.edit_post_title)).setText("Short clip");
        save(container);
        // Runs one upload job, then polls the stored media until every entry has uploaded set to
        // true.
        AppTestSupport.runUploadJobs(1);
        assertTrue(AppTestSupport.idleUntil(() -> ((Map<?, ?>) pendingPost("Short clip").get("media")).values().stream()
                .allMatch(item -> Boolean.TRUE.equals(((Map<?, ?>) item).get("uploaded"))), 20_000));
        Map.Entry<?, ?> media = ((Map<?, ?>) pendingPost("Short clip").get("media")).entrySet().iterator().next();
        // Only the first media entry is checked: with key m1 its mediaUrl would end in "/m1.mp4".
        assertTrue(String.valueOf(((Map<?, ?>) media.getValue()).get("mediaUrl")).endsWith("/" + media.getKey() + ".mp4"));
    }

    /**
     * The picked photo opens in CropActivity; the ratio button cycles its ratios, crop returns the cut image to
     * the post's preview and the saved draft; the pick button reopens the chooser; without extras the screen closes.
     */
    @Test
    public void cropThePickedImage() throws IOException {
        PostContainerFragment container = openPostsTab();
        View form = newPost(container).getView();
        ((EditText) form.findViewById(R.id.edit_post_title)).setText("Tree planting");
        ImageView preview = form.findViewById(R.id.edit_post_image);
        Drawable placeholder = preview.getDrawable();
        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
        // A 60 × 30 JPEG written into the app's Pictures folder and shared through the app's file
        // provider authority.
        writeJpeg(new FileOutputStream(photo), 60, 30);
        Uri picked = FileProvider.getUriForFile(main, main.getString(R.string.file_provider), photo);

        pickFromGallery(form, picked);
        Intent cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The intent the app asked to start is only recorded, so CropActivity is built from it by
        // hand.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        List<String> ratios = new ArrayList<>();
        // Seven taps cover the four ratios once and three more, showing that the cycle wraps back
        // to 1:1.
        for (int i = 0; i < 7; i++) {
            crop.findViewById(R.id.ratio_fab).performClick();
            // The toast for each tap is read after a 500 ms idle.
            AppTestSupport.idleFor(Duration.ofMillis(500));
            ratios.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of("1:1", "6:4", "16:9", "\u00D8", "1:1", "6:4", "16:9"), ratios);
        crop.findViewById(R.id.crop_fab).performClick();
        // The activity finishes once cropping is done, so the test polls isFinishing before
        // reading the result.
        assertTrue(AppTestSupport.idleUntil(crop::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cut = shadowOf(crop).getResultIntent();
        // (under Robolectric the gallery's MediaStore bitmap is 100 x 100)
        Bitmap wide = BitmapFactory.decodeFile(cut.getData().getPath());
        // Cut at 16:9 on a 100 px width: 100 × 9 / 16 = 56.25, stored as 56 rows.
        assertEquals("cut at 16:9", 100, wide.getWidth());
        assertEquals(56, wide.getHeight());
        // Hands the crop result back to MainActivity as if CropActivity had returned.
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, cut);
        assertTrue("the cut shows in the post", AppTestSupport.idleUntil(() -> preview.getDrawable() != placeholder, 10_000));

        save(container);
        Map<?, ?> media = (Map<?, ?>) pendingPost("Tree planting").get("media");
        // A single media entry, of type image, holds the cut picture.
        assertEquals(1, media.size());
        assertEquals("image", ((Map<?, ?>) media.values().iterator().next()).get("type"));

        // the pick button goes back to the chooser
        form = newPost(container).getView();
        pickFromGallery(form, picked);
        cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // The pick button finishes CropActivity at once; its result code and intent are passed
        // back to the main screen.
        crop.findViewById(R.id.pick_mini_fab).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // pick fails unless a dialog offering Gallery is showing, which proves the chooser came
        // back.
        pick("Gallery");

        // A bare intent carries no imageUrl, so CropActivity finishes during setup.
        assertTrue("no extras, nothing to crop", Robolectric.buildActivity(CropActivity.class, new Intent()).setup().get().isFinishing());

        // an image that can't be loaded: the crop fails and the screen stays open
        crop = Robolectric.buildActivity(CropActivity.class, new Intent().putExtra("imageUrl", "file:///missing.jpg")).setup().get();
        // The file doesn't exist, so the crop can't produce a result.
        crop.findViewById(R.id.crop_fab).performClick();
        // The condition is never true, so this idles the full second as a fixed wait; its result
        // is ignored.
        AppTestSupport.idleUntil(() -> false, 1_000);
        assertFalse(crop.isFinishing());
    }

    /** Extra media added to a new post from the gallery and the camera, saved with it for upload. */
    @Test
    public void addExtraMediaToNewPost() throws IOException {
        PostContainerFragment container = openPostsTab();
        View form = newPost(container).getView();
        ((EditText) form.findViewById(R.id.edit_post_title)).setText("Harvest day");
        RecyclerView extra = form.findViewById(R.id.extra_media);
        // Before any media is added the strip holds only the add tile.
        assertEquals("only the add tile", 1, extra.getAdapter().getItemCount());

        tile(extra, 0).performClick();
        pick("Gallery");
        answerPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // The gallery answers with a 50 × 40 JPEG built in memory and written to a provider file.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        writeJpeg(field, 50, 40);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(galleryFile("field.jpg", field.toByteArray())));
        AppTestSupport.idleFor(Duration.ofMillis(200));
        // Two items: the added picture plus the add tile.
        assertEquals(2, extra.getAdapter().getItemCount());

        // Position 1 opens the source dialog again, so the add tile now comes after the added
        // picture.
        tile(extra, 1).performClick();
        pick("Camera");
        pick("Image");
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 30 × 40 JPEG written to the capture's EXTRA_OUTPUT, as the camera would.
        writeJpeg(main.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 30, 40);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        AppTestSupport.idleFor(Duration.ofMillis(200));
        assertEquals(3, extra.getAdapter().getItemCount());

        save(container);
        Map<String, Object> saved = pendingPost("Harvest day");
        // With media to send, the post is saved as uploading, where the text-only post in
        // composeNewPostWithItsSwitchesAndLimits was saved as a draft.
        assertEquals("uploading", saved.get("status"));
        Map<?, ?> media = (Map<?, ?>) saved.get("media");
        // Two entries, one from the gallery and one from the camera; the add tile isn't saved.
        assertEquals(2, media.size());
        for (Object item : media.values()) {
            assertEquals("image", ((Map<?, ?>) item).get("type"));
            assertEquals(false, ((Map<?, ?>) item).get("uploaded"));
        }
    }

    // ---- moves ----

    /** Signs in as the sample admin and opens the posts tab. */
    private PostContainerFragment openPostsTab() {
        // The callback does nothing, and get() returns the signed-in activity, which is stored in
        // main for the other helpers.
        main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, a -> { }).get();
        // Tab index 1 is the posts tab.
        TabLayout tabs = main.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(1).view).performClick();
        // A 500 ms idle lets the tab's fragment attach before the fragment manager is searched.
        AppTestSupport.idleFor(Duration.ofMillis(500));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PostContainerFragment) {
                return (PostContainerFragment) fragment;
            }
        }
        // Fails the test rather than returning null, so callers can use the container directly.
        throw new AssertionError("The posts tab shows no PostContainerFragment");
    }

    /** Opens a new post as the user does, from the posts tab's menu. */
    private PostDetailFragment newPost(PostContainerFragment container) {
        MenuItem item = menuItem(R.id.action_new_post);
        assertTrue(item.isVisible());
        // The item is passed straight to the container's handler; the assertion above first checks
        // that the menu shows it.
        container.onOptionsItemSelected(item);
        assertTrue(AppTestSupport.idleUntil(() -> detail(container) != null && detail(container).getView() != null, 10_000));
        // The condition is never true, so this is a fixed 300 ms idle for the newly opened form to
        // settle.
        AppTestSupport.idleUntil(() -> false, 300);
        return detail(container);
    }

    /** Taps Save in the toolbar menu and waits for the list to come back. */
    private void save(PostContainerFragment container) {
        // Save goes to the detail fragment's own handler; the list is back once no
        // PostDetailFragment fills the container.
        detail(container).onOptionsItemSelected(menuItem(R.id.action_save_post));
        assertTrue(AppTestSupport.idleUntil(() -> detail(container) == null, 20_000));
    }

    /** The list laid out on a tall screen, so every item has its view. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Measured exactly 1080 × 20000 so the rows these tests use all get views;
        // findViewHolderForAdapterPosition returns null for an item without one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View tile(RecyclerView list, int position) {
        // Returns the preview view of the holder at that position, after laying the list out so
        // the holder exists.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.preview);
    }

    /** Taps the item with this label in the list dialog on top. */
    private static void pick(String label) {
        // Idles first so a dialog opened by the previous tap is showing when it is fetched.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                // A null view is passed, with the position used as the row id too.
                items.performItemClick(null, i, i);
                AppTestSupport.idleFor(Duration.ofMillis(100));
                return;
            }
        }
        // Fails with the label when the dialog has no such item.
        throw new AssertionError("The dialog offers no " + label);
    }

    /** The system's part when the app asked for permissions including this one: the user answers them all alike. */
    private void answerPermissions(String expected, int answer) {
        // The activity's permission request is recorded as a started intent carrying the requested
        // names.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(names).contains(expected));
        // Every requested permission gets the same answer, e.g. two names and DENIED give two
        // DENIED entries.
        int[] answers = new int[names.length];
        Arrays.fill(answers, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow as well makes later permission checks pass, not just this one
            // result.
            shadowOf(main).grantPermissions(names);
        }
        // The answer comes back as the activity result of the recorded request, with names and
        // results in the standard extras.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
        AppTestSupport.idleFor(Duration.ofMillis(100));
    }

    /** Taps the main image, picks Gallery, allows storage, and has the gallery answer with this file (or nothing). */
    private void pickFromGallery(View form, Uri file) {
        form.findViewById(R.id.edit_post_image).performClick();
        pick("Gallery");
        answerPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser wraps the real request in EXTRA_INTENT; it must be an ACTION_OPEN_DOCUMENT.
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        // A null file sends a null data intent, the case that triggers "Could not load a proper
        // media file".
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, file == null ? null : new Intent().setData(file));
        AppTestSupport.idleFor(Duration.ofMillis(200));
    }

    /** A file the gallery hands out, through the app's file provider. */
    private Uri galleryFile(String name, byte[] content) throws IOException {
        // Written to the app's external Pictures folder, where the file provider can share it.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        Files.write(file.toPath(), content);
        return FileProvider.getUriForFile(main, main.getString(R.string.file_provider), file);
    }

    private static void writeJpeg(OutputStream out, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid opaque colour fill, so the file decodes at exactly the given width and height.
        bitmap.eraseColor(0xFF2E7D32);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closes the stream, because callers hand in resolver and file streams they don't close
        // themselves.
        out.close();
    }

    /** The real item of the toolbar's menu as it stands. */
    private MenuItem menuItem(int id) {
        // Idles so the toolbar menu reflects the current fragment before the item is looked up.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(id);
        // The failure message names the resource entry of the missing id.
        assertNotNull("the toolbar menu has no " + main.getResources().getResourceEntryName(id), item);
        return item;
    }

    /** The one post of pendingPosts with this title. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pendingPost(String title) {
        Map<String, Object> found = null;
        // Scans every pending post; a second match fails inside the loop, and no match fails after
        // it.
        for (Object post : ((Map<String, Object>) FirebaseDatabase.read(C + "/pendingPosts")).values()) {
            if (title.equals(((Map<String, Object>) post).get("title"))) {
                assertTrue("one post titled " + title, found == null);
                found = (Map<String, Object>) post;
            }
        }
        assertNotNull("no post titled " + title + " in pendingPosts", found);
        return found;
    }

    private static PostDetailFragment detail(PostContainerFragment container) {
        // Whatever fragment fills news_container in the container's child manager; null when it's
        // empty or holds something other than the detail screen.
        Fragment shown = container.getChildFragmentManager().findFragmentById(R.id.news_container);
        return shown instanceof PostDetailFragment ? (PostDetailFragment) shown : null;
    }

    private static void set(String path, Object value) {
        // Writes the value, null included, as used to clear extraEmails, then idles 50 ms so
        // listeners can react.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        AppTestSupport.idleFor(Duration.ofMillis(50));
    }

    /** The day a post is listed under: its schedule time. */
    private static String day(String post) {
        // The cast assumes scheduleTime is stored as a Long.
        long time = (Long) FirebaseDatabase.read(C + "/" + post + "/scheduleTime");
        // Formatted in US M/d/yy under the default zone, which setUp pins to UTC; e.g. 0 ms gives
        // 1/1/70.
        return new java.text.SimpleDateFormat("M/d/yy", java.util.Locale.US).format(new java.util.Date(time));
    }

    /** Each shown row as "title|status|date", top to bottom. */
    private static List<String> rows(RecyclerView list) {
        // Lays the list out first so every row exists as a child, then reads the children in
        // layout order.
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // text comes from AppTestSupport and reads the text of the view with that id in the
            // row.
            rows.add(text(row, R.id.post_title) + "|" + text(row, R.id.post_status) + "|" + text(row, R.id.post_date));
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        // Called only for its layout step; its list is discarded, and the child at that index is
        // taken as the row.
        rows(list);
        return list.getChildAt(position);
    }
}
