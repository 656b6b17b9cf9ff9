/*
 * Drives the app's session screens under Robolectric against the REST server that AppTestSupport
 * starts for each test. It covers the splash screen's two-second hand-off, the login form's checks
 * and the server's answers, the forgotten-password dialog, Back and tab movement in MainActivity,
 * tabs that depend on role and configuration, logging out from the About tab, and the version
 * toast. The login field keeps the last login screen built so tearDown can close it. Taps go
 * through click, which idles the main looper briefly so queued work runs before the next
 * assertion.
 */
package com.norvevik.viewsparkadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.service.push.PushInstanceIdService;
import com.norvevik.viewsparkadmin.session.SessionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.RestStandIn;

/** Open the app, sign in, reset a password, move between tabs, log out, see the version. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * User records live under the charity; tests append a uid and a child key such as lastLogin or
     * instanceIds.
     */
    private static final String USERS = AppTestSupport.CHARITY_ID + "/users/";

    private final Application app = RuntimeEnvironment.getApplication();
    private RestStandIn server;
    /**
     * Set by loginScreen and by logOutFromAbout; null in tests that never reach a login screen
     * built here.
     */
    private ActivityController<? extends Activity> login;

    @Before
    public void setUp() throws IOException {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        // Skips a screen the app has already destroyed, so only a live one is driven through
        // pause, stop and destroy.
        if (login != null && !login.get().isDestroyed()) {
            login.pause().stop().destroy();
        }
        AppTestSupport.finish();
    }

    @Test
    public void splashRoutesToLoginThenToMainWithTheNotificationExtras() {
        // Signed out, the splash leads to the login screen (checked inside signIn).
        AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { });

        // The postId extra stands for a launch from a notification, and it must be handed on to
        // MainActivity.
        Intent fromNotification = new Intent(app, SplashActivity.class).putExtra("postId", "post-gala");
        Robolectric.buildActivity(SplashActivity.class, fromNotification).setup();
        // The waits of 1.9 s and then 0.1 s bracket the splash delay: nothing has started at 1.9
        // s, and MainActivity has started by 2.0 s.
        AppTestSupport.idleFor(Duration.ofMillis(1_900));
        assertNull("the splash shows for 2 s", shadowOf(app).peekNextStartedActivity());
        AppTestSupport.idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("post-gala", next.getStringExtra("postId"));
    }

    @Test
    public void signInStoresTheRoleAndTheLastLogin() {
        // Taken before sign-in, so the lastLogin that sign-in writes must be at least this value.
        long started = System.currentTimeMillis();
        MainActivity main = AppTestSupport.signIn(AppTestSupport.PUBLISHER_EMAIL, AppTestSupport.PUBLISHER_PASSWORD, screen -> { }).get();

        assertEquals("uid-publisher", FirebaseAuth.getInstance().getCurrentUser().getUid());
        Object lastLogin = FirebaseDatabase.read(USERS + "uid-publisher/lastLogin");
        assertTrue(lastLogin instanceof Long && (Long) lastLogin >= started);
        // A new store on the application context reads back what sign-in saved: the charity, the
        // publisher role and the uid.
        SessionStore session = new SessionStore(app);
        assertEquals(AppTestSupport.CHARITY_ID, session.getCharityId());
        assertTrue(session.isPublisherOrAbove());
        assertFalse(session.isAdmin());
        assertEquals("uid-publisher", session.getUserId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void signInChecksTheFormAndTheServiceAnswer() {
        Activity login = loginScreen().get();
        TextView email = login.findViewById(R.id.email);
        TextView password = login.findViewById(R.id.password);

        // The first expects the required-field error for empty input, and the second expects the
        // invalid-e-mail error for "ab".
        assertEquals(app.getString(R.string.error_field_required), submit(login, "", "").toString());
        assertEquals(app.getString(R.string.error_invalid_email), submit(login, "ab", "secret").toString());
        ShadowToast.reset();
        // Here the e-mail passes, so submit returns null and the error lands on the password
        // field. No toast within 500 ms shows that no request went out.
        assertNull(submit(login, "a@b", "abcd"));
        assertEquals(app.getString(R.string.error_invalid_password), password.getError().toString());
        assertFalse("nothing is sent", AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 500));

        // Wrong password, and a donor's e-mail (not staff): the service answers 401.
        for (String[] attempt : new String[][]{{AppTestSupport.ADMIN_EMAIL, "wrong-password"}, {"alice@donor.example", "alice-password"}}) {
            // Reset for each attempt, so the wait sees only this attempt's toast.
            ShadowToast.reset();
            submit(login, attempt[0], attempt[1]);
            assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 20_000));
            assertEquals(app.getString(R.string.bad_credentials), ShadowToast.getTextOfLatestToast());
            // After a refusal the form comes back visible, so the next attempt can be typed.
            assertTrue(AppTestSupport.idleUntil(() -> login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE, 2_000));
        }

        // With the server down, the request fails instead of being refused. That gives
        // login_failed rather than bad_credentials, leaves nobody signed in, starts no activity
        // and keeps the typed e-mail.
        server.stop();
        ShadowToast.reset();
        submit(login, AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 20_000));
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(AppTestSupport.ADMIN_EMAIL, email.getText().toString());
    }

    @Test
    public void withoutPlayServicesTheLoginScreenAsksForThemAndSendsNothing() {
        // Removing the Play services package makes the login screen open a dialog as soon as it is
        // created.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        ActivityController<? extends Activity> screen = loginScreen();
        Activity login = screen.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        ShadowToast.reset();
        submit(login, AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD);
        // Each sign-in tap opens a new dialog. Within 1 s neither a toast nor a signed-in user
        // appears, and the form stays visible.
        assertTrue("asked again", ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null || FirebaseAuth.getInstance().getCurrentUser() != null, 1_000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());

        // Play services come back before the next tap; leaving the screen then goes without a fault.
        AppTestSupport.installPlayServices();
        // "ab" fails the e-mail check, so nothing is sent. Stopping the screen afterwards must
        // then raise no error.
        submit(login, "ab", AppTestSupport.ADMIN_PASSWORD);
        screen.pause().stop();
    }

    @Test
    public void resetAForgottenPassword() {
        Activity first = loginScreen().get();

        // An empty entry closes the dialog and leaves the form visible, so no request was started.
        Dialog empty = forgotPassword(first, "");
        assertEquals(app.getString(R.string.forgot_password_dialog_title), ((TextView) empty.findViewById(R.id.title)).getText().toString());
        assertFalse(empty.isShowing());
        assertEquals("an empty entry does nothing", View.VISIBLE, first.findViewById(R.id.login_form).getVisibility());

        // An address the service doesn't know: the progress simply hides.
        forgotPassword(first, "nobody@sample.example");
        // The wait needs both the form back and the progress view gone, for up to 20 s.
        assertTrue(AppTestSupport.idleUntil(() -> first.findViewById(R.id.login_form).getVisibility() == View.VISIBLE
                && first.findViewById(R.id.login_progress).getVisibility() == View.GONE, 20_000));
        assertNull(ShadowToast.getLatestToast());

        // A known address gives the sent toast. About 100 ms later the controller holds a new
        // activity and the first one is destroyed.
        forgotPassword(first, AppTestSupport.ADMIN_EMAIL);
        assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 20_000));
        assertEquals(app.getString(R.string.forgot_password_dialog_action_sent), ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(Duration.ofMillis(100));
        assertTrue("the screen is recreated", login.get() != first && first.isDestroyed());
        assertEquals(View.VISIBLE, login.get().findViewById(R.id.login_form).getVisibility());
    }

    /** Taps "forgot password", types the address into the dialog and confirms; returns the dialog. */
    private static Dialog forgotPassword(Activity login, String email) {
        // Cleared so that callers waiting for a toast see only the one this request causes.
        ShadowToast.reset();
        click(login.findViewById(R.id.forgot_password));
        // The newest dialog is the one the forgot-password tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText(email);
        dialog.findViewById(R.id.btnPositive).performClick();
        return dialog;
    }

    @Test
    public void moveBetweenTabsAndBackOut() {
        MainActivity main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { }).get();
        // An admin with the default configuration gets five tabs, the first titled with the
        // charity name.
        assertEquals(List.of("Sample Charity", "Posts", "Donations", "Donors & Segments", "About Us"), titles(main));

        clickTab(main, 1);
        assertEquals("Posts", main.getSupportActionBar().getTitle().toString());
        MenuItem newPost = menuItem(main, R.id.action_new_post);
        // Selecting the menu item on the fragment directly pushes one entry onto the posts tab's
        // child back stack.
        assertTrue(main.postFragment.onOptionsItemSelected(newPost));
        AppTestSupport.idleFor(Duration.ofMillis(500));
        assertEquals(1, main.postFragment.getChildFragmentManager().getBackStackEntryCount());

        // Back works in three steps: it first pops the child back stack and stays on Posts, then
        // moves to tab 0, and only then finishes.
        main.onBackPressed();
        AppTestSupport.idleFor(Duration.ofMillis(500));
        assertEquals("Back closes the post", 0, main.postFragment.getChildFragmentManager().getBackStackEntryCount());
        assertTrue(main.tabLayout.getTabAt(1).isSelected());
        main.onBackPressed();
        AppTestSupport.idleFor(Duration.ofMillis(500));
        assertTrue("then goes to the dashboard", main.tabLayout.getTabAt(0).isSelected());
        assertEquals("Sample Charity", main.getSupportActionBar().getTitle().toString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue("then leaves", main.isFinishing());
    }

    @Test
    public void tabsFollowTheConfigurationAndTheRole() {
        // With giving disabled, the Donations tab is dropped. With this long name, the first tab
        // is expected to read only "Sample".
        FirebaseDatabase.getInstance().getReference(AppTestSupport.CHARITY_ID + "/config/disableGive").setValue(true);
        FirebaseDatabase.getInstance().getReference(AppTestSupport.CHARITY_ID + "/info/name")
                .setValue("The Sample Charity of the Northern Coast Region");
        MainActivity main = AppTestSupport.signIn(AppTestSupport.PUBLISHER_EMAIL, AppTestSupport.PUBLISHER_PASSWORD, screen -> { }).get();
        assertEquals(List.of("Sample", "Posts", "Donors & Segments", "About Us"), titles(main));

        clickTab(main, 2);
        assertEquals("Donors & Segments", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();
        AppTestSupport.idleFor(Duration.ofMillis(500));
        assertTrue(main.tabLayout.getTabAt(0).isSelected());
        // Finishing and signing out lets the next signIn start signed out as the collaborator.
        main.finish();
        FirebaseAuth.getInstance().signOut();

        main = AppTestSupport.signIn(AppTestSupport.COLLABORATOR_EMAIL, AppTestSupport.COLLABORATOR_PASSWORD, screen -> { }).get();
        // Compared with the publisher, the collaborator also loses Donors & Segments.
        assertEquals(List.of("Sample", "Posts", "About Us"), titles(main));
    }

    @Test
    public void logOutFromAbout() {
        MainActivity main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { }).get();
        // The token is registered first, so the logout has an instanceIds entry to remove.
        String token = registerPushToken();
        assertEquals(Boolean.TRUE, FirebaseDatabase.read(USERS + AppTestSupport.ADMIN_UID + "/instanceIds/" + token));

        clickTab(main, 4);
        // About is at index 4 only because an admin with the default configuration has all five
        // tabs.
        assertTrue(main.aboutFragment.onOptionsItemSelected(menuItem(main, R.id.action_logout)));
        AppTestSupport.idleFor(Duration.ofMillis(500));

        // Checked after 500 ms: the token entry, the signed-in user and the saved session are all
        // cleared.
        assertNull("the push token is removed", FirebaseDatabase.read(USERS + AppTestSupport.ADMIN_UID + "/instanceIds/" + token));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        SessionStore session = new SessionStore(app);
        assertNull(session.getUserId());
        assertNull(session.getNotificationToken());
        assertFalse(session.isCollaboratorOrAbove());
        assertTrue(main.isFinishing());

        // peekNextStartedActivity leaves the intent queued for startNext. The "finish" extra marks
        // the relay that then opens the login screen.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("finish", false));
        ActivityController<? extends Activity> relay = AppTestSupport.startNext(null);
        login = AppTestSupport.startNext(relay);
        assertTrue(login.get() instanceof LoginActivity);
        assertTrue(login.get().findViewById(R.id.email).isShown());
    }

    @Test
    public void showTheVersion() throws Exception {
        MainActivity main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { }).get();
        clickTab(main, 4);
        ShadowToast.reset();
        // The toast joins versionName from the package info with a fixed suffix, compared as one
        // exact string.
        assertTrue(main.aboutFragment.onOptionsItemSelected(menuItem(main, R.id.about_version)));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals("Version: " + version + " / local\nCore: 1.0.0..373-1.0.1-122-release", ShadowToast.getTextOfLatestToast());
    }

    /** The splash of a launch from the home screen, then the login screen it leads to. */
    private ActivityController<? extends Activity> loginScreen() {
        // The package's launcher intent, as a tap on the home screen icon would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Two seconds covers the splash delay checked in
        // splashRoutesToLoginThenToMainWithTheNotificationExtras.
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        // Kept in the field so tearDown destroys this screen.
        login = AppTestSupport.startNext(splash);
        assertTrue(login.get() instanceof LoginActivity);
        AppTestSupport.idleFor(Duration.ofMillis(500));
        return login;
    }

    /** Types the e-mail and password and taps sign-in; returns the e-mail field's error. */
    private static CharSequence submit(Activity login, String email, String password) {
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        // click idles briefly, so the form's checks have run before the error is read.
        click(login.findViewById(R.id.email_sign_in));
        return ((TextView) login.findViewById(R.id.email)).getError();
    }

    /** A tap, and the moment after it (ButterKnife takes no second tap before the main looper runs). */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without a handler
        // fails here.
        assertTrue(view.performClick());
        AppTestSupport.idleFor(Duration.ofMillis(10));
    }

    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // Titles come from the pager adapter. Matching the tab count ties the tab strip to the
        // same pages.
        for (int i = 0; i < main.pagerAdapter.getCount(); i++) {
            titles.add(main.pagerAdapter.getTitleAt(i).toString());
        }
        assertEquals(titles.size(), main.tabLayout.getTabCount());
        return titles;
    }

    private static void clickTab(MainActivity main, int position) {
        TabLayout.Tab tab = main.tabLayout.getTabAt(position);
        ((View) tab.view).performClick();
        // The condition is never true, so this is a fixed one-second idle, and its false result is
        // ignored.
        AppTestSupport.idleUntil(() -> false, 1_000);
        assertTrue(tab.isSelected());
    }

    private static MenuItem menuItem(MainActivity main, int id) {
        // Fragment menu items sit in the activity toolbar's menu, so they are looked up there.
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(id);
        assertNotNull("the toolbar menu offers the item", item);
        return item;
    }

    /** Runs the push token service MainActivity started; returns the device token it registered. */
    private String registerPushToken() {
        // The intent MainActivity used to start the push service. Robolectric only records started
        // services, so the service is built and run here.
        Intent started = AppTestSupport.startedPushService();
        Robolectric.buildService(PushInstanceIdService.class, started).create().startCommand(0, 1);
        SessionStore session = new SessionStore(app);
        // The token is saved to the session asynchronously. Up to 5 s are allowed, and then it
        // must be a key under the admin's instanceIds.
        assertTrue(AppTestSupport.idleUntil(() -> session.getNotificationToken() != null, 5_000));
        Map<?, ?> tokens = (Map<?, ?>) FirebaseDatabase.read(USERS + AppTestSupport.ADMIN_UID + "/instanceIds");
        assertTrue(tokens.containsKey(session.getNotificationToken()));
        return session.getNotificationToken();
    }
}
