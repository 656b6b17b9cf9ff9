/*
 * Drives a full launch and sign-in of the app under Robolectric with the sample admin account,
 * then checks the signed-in user, the recorded sign-in time and the tab bar. setUp and tearDown
 * bracket the test with AppTestSupport.start and finish, which must pair so the next test begins
 * with emptied static state. show is passed to signIn as the per-screen callback, so it runs for
 * the splash, the filled-in login screen and the dashboard, and once more at the end. Each call
 * numbers the screen, walks the decor view through describe and writes a PNG through screenshot.
 */
package com.norvevik.viewsparkadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.viewspark.admin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.RestStandIn;

/**
 * Starts the app as a phone would and signs in with the sample admin account:
 * {@code mvn -B test -Dtest=StartApp}. Prints what each screen shows and saves a screenshot of each
 * under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Count of show calls so far, used in each printed heading and file name: the splash is 1, the
     * login screen 2, the dashboard 3-MainActivity.png and the final call 4-MainActivity.png.
     */
    private int screens;

    @Before
    public void setUp() throws IOException {
        RestStandIn server = AppTestSupport.start();
        System.out.println("REST services stand-in at " + server.getBaseUrl() + ", sample data loaded for " + AppTestSupport.CHARITY_ID);
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    @Test
    public void startAndSignInAsTheSampleAdmin() throws IOException {
        // Taken before sign-in so the lastLogin check below shows the app wrote a time during this
        // run rather than leaving an older value in place.
        long started = System.currentTimeMillis();
        ActivityController<MainActivity> main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, this::show);

        MainActivity activity = main.get();
        assertFalse(activity.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(AppTestSupport.ADMIN_UID, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The assertion needs a Long at charity id, users, admin uid, lastLogin that is not
        // earlier than started.
        Object lastLogin = FirebaseDatabase.read(AppTestSupport.CHARITY_ID + "/users/" + AppTestSupport.ADMIN_UID + "/lastLogin");
        assertTrue("the app records the admin's sign-in", lastLogin instanceof Long && (Long) lastLogin >= started);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(tabs.getTabAt(0).isSelected());
        assertEquals("Sample Charity", ((FragmentTabsAdapter) pager.getAdapter()).getTitleAt(0));
        assertEquals("Sample Charity", activity.getSupportActionBar().getTitle().toString());

        // Moves through the tabs as a user taps them; Back then returns to the dashboard.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // Starts at 1 because tab 0 is already selected; clicks go to the strip's child views, the
        // ones a finger would hit, rather than selecting the Tab objects.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            strip.getChildAt(i).performClick();
            // A condition that never holds turns idleUntil into a plain wait: about 500 ms of real
            // time in which the main looper and background threads keep running.
            AppTestSupport.idleUntil(() -> false, 500);
            System.out.println("Tapped tab " + i + ": toolbar title \"" + activity.getSupportActionBar().getTitle() + "\"");
        }
        // Back is expected to return to the first tab rather than finish the activity, as the next
        // assertion checks.
        activity.onBackPressed();
        AppTestSupport.idleUntil(() -> false, 500);
        assertTrue(tabs.getTabAt(0).isSelected());
        show(activity);
    }

    /** Prints the screen's visible texts and saves its screenshot. */
    private void show(Activity activity) {
        // Incremented first so numbering starts at 1.
        screens++;
        String name = screens + "-" + activity.getClass().getSimpleName();
        StringBuilder out = new StringBuilder("\n== Screen " + screens + ": " + activity.getClass().getSimpleName() + " ==\n");
        // Activities without a support action bar get no toolbar line.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            out.append("  toolbar title: ").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append('\n');
        }
        describe(activity.getWindow().getDecorView(), out);
        // A screenshot failure, such as createBitmap rejecting a zero-sized decor view, is printed
        // instead of failing the test, so the text dump still appears.
        try {
            out.append("  screenshot: ").append(screenshot(activity, name)).append('\n');
        } catch (IOException | RuntimeException e) {
            out.append("  no screenshot: ").append(e).append('\n');
        }
        System.out.println(out);
    }

    /**
     * Depth-first walk; a view that is not shown or has no on-screen area is skipped together with
     * all its children, because the return comes before the recursion.
     */
    private static void describe(View view, StringBuilder out) {
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return;
        }
        if (view instanceof TabLayout) {
            // The tabs show icons; their titles are the pager adapter's.
            TabLayout tabs = (TabLayout) view;
            ViewPager pager = view.getRootView().findViewById(R.id.viewpager);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                CharSequence title = tabs.getTabAt(i).getText();
                if (title == null && pager != null && pager.getAdapter() instanceof FragmentTabsAdapter) {
                    title = ((FragmentTabsAdapter) pager.getAdapter()).getTitleAt(i);
                }
                out.append("  tab ").append(i).append(tabs.getTabAt(i).isSelected() ? " (selected)" : "").append(": ")
                        .append(title).append('\n');
            }
            // Returns without visiting the tab views so their contents are not printed a second
            // time.
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = idName(view);
            // Password fields print only their length, e.g. (password, 12 characters), so the
            // typed password is not written to the output.
            if (text.getTransformationMethod() instanceof PasswordTransformationMethod && text.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id).append("(password, ")
                        .append(text.length()).append(" characters)\n");
            } else if (text.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id).append('"').append(text.getText()).append("\"\n");
            } else if (text.getHint() != null) {
                // An empty field prints its hint, and an empty field without a hint prints
                // nothing.
                out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id).append("hint: \"").append(text.getHint()).append("\"\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Gives "#name " with a trailing space, or an empty string when the view has no id or the id
     * has no resource entry name, which makes getResourceEntryName throw.
     */
    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Renders the decor view at its laid-out size into an ARGB_8888 bitmap; the quality of 100 has
     * no effect on PNG output.
     */
    private static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Maven sets basedir to the module directory; without it the working directory is used.
        File file = new File(System.getProperty("basedir", System.getProperty("user.dir")), "target/start/" + name + ".png");
        // Creates target/start on first use; a later run with the same screen name overwrites the
        // earlier file.
        file.getParentFile().mkdirs();
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file;
    }
}
