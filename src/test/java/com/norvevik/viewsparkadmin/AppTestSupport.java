package com.norvevik.viewsparkadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewspark.database.ExecutorService;
import com.norvevik.viewsparkadmin.service.push.PushInstanceIdService;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.RestStandIn;
import standin.SampleData;

/**
 * The host's side of a test: the device and the outside services the app expects, and the moves a
 * user or the system makes. Call {@link #start()} first (in @Before) and {@link #finish()} in @After.
 */
public final class AppTestSupport {

    public static final String CHARITY_ID = SampleData.CHARITY_ID;
    public static final String ADMIN_UID = "uid-admin";
    public static final String ADMIN_EMAIL = "admin@sample.example";
    public static final String ADMIN_PASSWORD = "admin-sample";
    public static final String PUBLISHER_EMAIL = "publisher@sample.example";
    public static final String PUBLISHER_PASSWORD = "publisher-sample";
    public static final String COLLABORATOR_EMAIL = "collaborator@sample.example";
    public static final String COLLABORATOR_PASSWORD = "collaborator-sample";

    private static RestStandIn server;

    private AppTestSupport() {
    }

    /**
     * Loads the sample data into the database stand-in, starts the REST stand-in and writes its URLs
     * to global/config, and installs the Play services package on the device, as a phone has it.
     */
    public static RestStandIn start() throws IOException {
        // A crash on the main thread (one handed to its uncaught-exception handler) fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        SampleData.load();
        server = RestStandIn.start();
        server.writeServiceUrls();
        installPlayServices();
        return server;
    }

    /** Stops the REST stand-in, signs out and empties the database stand-in for the next test. */
    public static void finish() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        if (server != null) {
            server.stop();
            server = null;
        }
        FirebaseAuth.getInstance().signOut();
        idleFor(Duration.ofMillis(10));
        FirebaseDatabase.reset();
        // MainApplication sets Picasso's singleton, a static that outlives each test's application.
        try {
            java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            com.squareup.picasso.Picasso picasso = (com.squareup.picasso.Picasso) singleton.get(null);
            singleton.set(null, null);
            if (picasso != null) {
                picasso.shutdown();
            }
            // ButterKnife takes no tap until a posted runnable runs; one left behind on a detached view would block every later test.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // FileProvider keeps each authority's roots (this test's folders) in a static cache.
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The shown views with this id under root, in layout order. */
    public static java.util.List<View> shown(View root, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((android.view.ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The texts of the shown TextViews with this id under root, in layout order. */
    public static java.util.List<String> texts(View root, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View v : shown(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** A tap, then the next frames (ButterKnife's click listeners ignore a second tap until then). */
    public static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handled the tap on " + view);
        }
        idleFor(Duration.ofMillis(100));
    }

    /** The text of the TextView with this id under root (a list row, say). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog (the app's own dialog layout). */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** The text of the Snackbar the activity shows, or null if none. */
    public static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Adds the text of each Snackbar under view to texts. */
    public static void collectSnackbars(View view, Collection<String> texts) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible fragment of this type in the manager's tree (children of added ones included), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return (T) fragment;
            }
            T found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a pull on the list (or on the layout itself) does: the SwipeRefreshLayout calls its refresh listener. */
    public static void pull(View list) {
        View layout = list;
        while (!(layout instanceof SwipeRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout) layout).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The system's part: runs the upload jobs the dispatcher started, in the job service. */
    public static void runUploadJobs(int count) {
        Application app = RuntimeEnvironment.getApplication();
        int ran = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (ExecutorService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(ExecutorService.class, started).create().startCommand(0, ++ran);
            }
        }
        if (ran != count) {
            throw new AssertionError("upload jobs started: " + ran + ", expected " + count);
        }
    }

    /** Idles until the condition holds (at most 15 s); fails if it doesn't. */
    public static void idle(BooleanSupplier condition) {
        if (!idleUntil(condition, 15_000)) {
            throw new AssertionError("the screen did not reach the expected state");
        }
    }

    /** Runs the main looper's work due within this much (fake) time. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Lets the main looper and the app's background threads (HTTP calls) run until the condition
     * holds, for at most timeoutMillis of real time; returns whether it held.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * The system's part when an activity started another: creates and shows the started one, and
     * takes the starting one down if it finished. Null if nothing was started.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> startNext(ActivityController<? extends Activity> from) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The app started an unknown activity: " + next, e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        if (from != null && from.get().isFinishing()) {
            from.pause().stop().destroy();
        }
        return controller;
    }

    /** The intent MainActivity started the push token service with (other started services are skipped). */
    public static Intent startedPushService() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !PushInstanceIdService.class.getName().equals(started.getComponent().getClassName()));
        if (started == null) {
            throw new AssertionError("MainActivity starts the push token service");
        }
        return started;
    }

    /**
     * Opens the app from the launcher and signs in as a user would: the splash, then the login
     * screen, where the e-mail and password are typed into the real fields and the real button is
     * clicked, then MainActivity until its dashboard shows. onScreen sees each screen when it is
     * ready (the login screen once filled in). Fails with what the app showed if it doesn't get there.
     */
    public static ActivityController<MainActivity> signIn(String email, String password, Consumer<Activity> onScreen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null || !SplashActivity.class.getName().equals(launch.getComponent().getClassName())) {
            throw new AssertionError("The launcher activity should be SplashActivity: " + launch);
        }
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        onScreen.accept(splash.get());

        idleFor(Duration.ofSeconds(2));
        ActivityController<? extends Activity> login = startNext(splash);
        if (login == null || !(login.get() instanceof com.norvevik.viewsparkadmin.ui.LoginActivity)) {
            throw new AssertionError("The splash should lead to the login screen, not " + (login == null ? "nothing" : login.get()));
        }
        idleFor(Duration.ofMillis(500));
        Activity loginScreen = login.get();
        ((TextView) loginScreen.findViewById(R.id.email)).setText(email);
        ((TextView) loginScreen.findViewById(R.id.password)).setText(password);
        onScreen.accept(loginScreen);
        ShadowToast.reset();
        loginScreen.findViewById(R.id.email_sign_in).performClick();

        if (!idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null, 30_000)) {
            throw new AssertionError("Signing in did not finish within 30 s");
        }
        ActivityController<? extends Activity> main = startNext(login);
        if (main == null || !(main.get() instanceof MainActivity)) {
            throw new AssertionError("Signing in should lead to MainActivity, not "
                    + (main == null ? "nothing; the app said: " + ShadowToast.getTextOfLatestToast() : main.get()));
        }
        Activity mainScreen = main.get();
        if (!idleUntil(() -> {
            View dashboard = mainScreen.findViewById(R.id.donations_container);
            return dashboard != null && dashboard.isShown();
        }, 30_000)) {
            throw new AssertionError("MainActivity's dashboard did not show within 30 s");
        }
        idleUntil(() -> false, 1_000);
        onScreen.accept(mainScreen);
        return (ActivityController<MainActivity>) main;
    }
}
