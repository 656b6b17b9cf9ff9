/*
 * Checks how the admin app handles push messages and device tokens under Robolectric. Messages go
 * in through deliver, which starts AdminNotificationsService with the message bundle, and the
 * notifications it posts are read back from the shadow NotificationManager. A tap is acted out by
 * building a new MainActivity from a notification's saved content intent; open and detail wait
 * until a PostDetailFragment becomes visible. Each test signs in as the sample admin through
 * AppTestSupport.signIn and runs between AppTestSupport.start and finish.
 */
package com.norvevik.viewsparkadmin.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvevik.viewsparkadmin.AppTestSupport.find;
import static com.norvevik.viewsparkadmin.AppTestSupport.startedPushService;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.SplashActivity;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** Push notifications open what they point to; the device registers for them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Prefix of the admin's registered device tokens; the token is appended, and its node holds
     * Boolean.TRUE while it is registered.
     */
    private static final String ADMIN_TOKENS = AppTestSupport.CHARITY_ID + "/users/" + AppTestSupport.ADMIN_UID + "/instanceIds/";

    /**
     * Used for the notification manager, the started-service queue and the instance-id preferences
     * of the app under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    @Test
    public void aPostNotificationOpensThePendingPost() {
        ActivityController<MainActivity> main = signIn();
        // The message carries both a postId and a notification part; the third test shows that
        // either one alone posts nothing.
        deliver(new RemoteMessage.Builder("admin-notifications").addData("postId", "post-gala")
                .setNotification("Post ready", "Gala night is waiting for approval").build());

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Post ready", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Gala night is waiting for approval", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // A second message before the first is tapped: each notification opens its own post.
        deliver(new RemoteMessage.Builder("admin-notifications").addData("postId", "post-newsletter")
                .setNotification("Newsletter ready", "The newsletter is waiting for approval").build());
        // Kept by reference because the list order for two notifications is not relied on; the
        // newsletter one is taken as whichever entry is not this object.
        Notification gala = shown.get(0);
        shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        Notification newsletter = shown.get(shown.get(0) == gala ? 1 : 0);
        // Each notification keeps its own content intent, so the first one still opens post-gala,
        // which the next lines check.
        assertEquals("post-newsletter", shadowOf(newsletter.contentIntent).getSavedIntent().getStringExtra("postId"));

        Activity opened = open(gala, main);
        assertEquals("Gala night", text(opened, R.id.edit_post_title));
        assertEquals("Join us for our yearly gala.", text(opened, R.id.edit_post_content));
    }

    @Test
    public void aDonationNotificationInTheBackgroundOpensAThankYouPost() {
        ActivityController<MainActivity> main = signIn();
        // Pause and stop send the app to the background but keep MainActivity alive.
        main.pause().stop();
        // In the background the system shows the notification and opens the launcher with its data.
        Intent tapped = new Intent(app, SplashActivity.class).putExtra("donorId", "donor-alice").putExtra("donorName", "Alice Brown")
                .putExtra("donationId", "donation-1").putExtra("donationAmount", "$50.00").putExtra("hasNotificationChannel", "true");
        // The splash is built straight from the tapped intent, carrying the donation extras.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup();
        // Matches the two seconds of main-looper time that signIn waits before taking the splash's
        // next screen.
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        ActivityController<? extends Activity> next = AppTestSupport.startNext(splash);
        Activity opened = next.get();
        assertTrue(opened instanceof MainActivity);
        // Up to 10 s of real time for the post detail to become visible, then one more second so
        // the tab and fields settle before they are read.
        assertTrue(AppTestSupport.idleUntil(() -> detail(opened) != null, 10_000));
        AppTestSupport.idleUntil(() -> false, 1_000);

        // Tab 1 holds the post details; the thank-you content is expected to be built from
        // donationAmount, so $50.00 becomes "$50.00 gift".
        assertTrue(((TabLayout) opened.findViewById(R.id.tabs)).getTabAt(1).isSelected());
        assertEquals("Thank You", text(opened, R.id.edit_post_title));
        assertEquals("$50.00 gift", text(opened, R.id.edit_post_content));
        // This intent sets hasNotificationChannel to "true"; the third test shows the dialog when
        // that extra is absent.
        assertNull("no dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDonorWithoutChannelGetsTheDialogAndDataOnlyMessagesShowNothing() {
        ActivityController<MainActivity> main = signIn();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Case one: a postId with no notification part.
        deliver(new RemoteMessage.Builder("admin-notifications").addData("postId", "post-gala").build());
        // Case two: a notification part whose data has only donorId, without the other donation
        // fields.
        deliver(new RemoteMessage.Builder("admin-notifications").addData("donorId", "donor-bob")
                .setNotification("Hello", "Nothing to open").build());
        assertEquals("data-only, or neither post nor donation: nothing shown", 0, shadowOf(notifications).size());

        deliver(new RemoteMessage.Builder("admin-notifications").addData("donorId", "donor-bob").addData("donorName", "Bob Chen")
                .addData("donationId", "donation-3").addData("donationAmount", "$10.00")
                .setNotification("New donation", "Bob Chen gave $10.00").build());
        assertEquals(1, shadowOf(notifications).size());
        // The intent built for a foreground donation leaves hasNotificationChannel unset, unlike
        // the background intent in the previous test.
        Intent intent = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertNull(intent.getStringExtra("hasNotificationChannel"));
        // Taken down before the new activity is built from the tapped intent, as in open.
        main.pause().stop().destroy();
        ActivityController<MainActivity> reopened = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Read straight after setup with no idling, so the dialog is expected to appear while the
        // activity is created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("This donor doesn’t have any available channel to send the \"Thank You\" ViewSpark.",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Two seconds of real time for any follow-up work; the dashboard tab must still be
        // selected, so no post opens.
        AppTestSupport.idleUntil(() -> false, 2_000);
        assertTrue("stays on the dashboard", ((TabLayout) reopened.get().findViewById(R.id.tabs)).getTabAt(0).isSelected());
    }

    @Test
    public void theDeviceTokenIsStoredOnceAndReplacedWhenRefreshed() {
        // Reads the token the app keeps locally; the same instance is checked after each service
        // run.
        SessionStore session = new SessionStore(app);
        // Nobody signed in: the token is related with no user.
        Robolectric.buildService(PushInstanceIdService.class).create().startCommand(0, 1);
        // 100 ms of looper time after a signed-out run, after which no local token may be stored.
        AppTestSupport.idleFor(Duration.ofMillis(100));
        assertNull(session.getNotificationToken());

        signIn();
        // The test expects the service to store this same token, so the two reads must agree.
        String token = FirebaseInstanceId.getInstance().getToken();
        // signIn's MainActivity queued this intent; it is replayed into a new service instance.
        Intent started = startedPushService();
        Robolectric.buildService(PushInstanceIdService.class, started).create().startCommand(0, 1);
        // Storing happens off the calling thread, so the check polls for up to 5 s of real time.
        assertTrue(AppTestSupport.idleUntil(() -> token.equals(session.getNotificationToken()), 5_000));
        assertEquals(Boolean.TRUE, FirebaseDatabase.read(ADMIN_TOKENS + token));

        // A later start with the token stored registers nothing again.
        FirebaseDatabase.getInstance().getReference(ADMIN_TOKENS + token).removeValue();
        Robolectric.buildService(PushInstanceIdService.class, started).create().startCommand(0, 1);
        AppTestSupport.idleFor(Duration.ofMillis(500));
        // Still null after 500 ms: with the token already stored locally, the service is expected
        // to write nothing.
        assertNull(FirebaseDatabase.read(ADMIN_TOKENS + token));
        // Restores the flag so the refresh step can show it being removed.
        FirebaseDatabase.getInstance().getReference(ADMIN_TOKENS + token).setValue(true);

        // The push system refreshes the token: the old one is removed, the new one stored.
        app.getSharedPreferences("com.google.firebase.iid", 0).edit().clear().commit();
        String refreshed = FirebaseInstanceId.getInstance().getToken();
        assertNotEquals(token, refreshed);
        // Starts the service with the token-refresh action instead of the intent MainActivity
        // queued.
        Robolectric.buildService(PushInstanceIdService.class, new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH))
                .create().startCommand(0, 1);
        assertTrue(AppTestSupport.idleUntil(() -> refreshed.equals(session.getNotificationToken()), 5_000));
        assertEquals(Boolean.TRUE, FirebaseDatabase.read(ADMIN_TOKENS + refreshed));
        // The old token's flag is gone, so registrations do not pile up across refreshes.
        assertNull(FirebaseDatabase.read(ADMIN_TOKENS + token));
    }

    /**
     * Signs in as the sample admin with a callback that ignores every screen.
     */
    private static ActivityController<MainActivity> signIn() {
        return AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { });
    }

    /** What the push system does with a message: starts the messaging service with it. */
    private void deliver(RemoteMessage message) {
        // The messaging-event action with the message's bundle as extras is the form in which the
        // service receives the push here.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message.toBundle());
        // A new service instance for each message, destroyed after one command, so no service
        // object carries over between deliveries.
        Robolectric.buildService(AdminNotificationsService.class, push).create().startCommand(0, 1).destroy();
    }

    /**
     * The user taps the notification: its intent (NEW_TASK|CLEAR_TOP) replaces the running MainActivity
     * with a new one. Returns it once the posts tab shows a post.
     */
    private Activity open(Notification notification, ActivityController<MainActivity> running) {
        // The intent Android would send on a tap; it must target MainActivity.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are acted out by hand: the running activity is taken down before the new one
        // is built from the intent.
        running.pause().stop().destroy();
        Activity opened = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue("the post opens", AppTestSupport.idleUntil(() -> detail(opened) != null, 10_000));
        AppTestSupport.idleUntil(() -> false, 1_000);
        assertTrue("on the posts tab", ((TabLayout) opened.findViewById(R.id.tabs)).getTabAt(1).isSelected());
        return opened;
    }

    /** The post detail screen shown anywhere in the activity, or null. */
    private static PostDetailFragment detail(Activity activity) {
        // Also searches the child fragment managers and counts only a visible fragment, so a
        // detail that is not currently shown gives null.
        return find(((FragmentActivity) activity).getSupportFragmentManager(), PostDetailFragment.class);
    }

    private static String text(Activity activity, int id) {
        // Reads from the fragment's own view; with no visible detail this throws a
        // NullPointerException, which callers avoid by waiting for detail first.
        return ((TextView) detail(activity).getView().findViewById(id)).getText().toString();
    }
}
