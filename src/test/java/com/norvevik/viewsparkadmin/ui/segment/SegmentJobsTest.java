/*
 * Robolectric tests that drive the admin app's donors & segments tab through its real views and
 * then check both the screen and what the database holds under the charity's node. setUp and
 * tearDown wrap each test in AppTestSupport.start and finish. Each test must call openSegmentsTab
 * first, because it sets activity and container, and screen(), menu(), up() and dialog() read
 * them. The tests act the way a user would: they tap views, type or set text, and fire toolbar
 * menu items. Then idle waits until a stated condition on the views holds. The database is seeded
 * with write and read back with FirebaseDatabase.read and segmentNamed.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norvevik.viewsparkadmin.AppTestSupport.idle;
import static com.norvevik.viewsparkadmin.AppTestSupport.shown;
import static com.norvevik.viewsparkadmin.AppTestSupport.tap;
import static com.norvevik.viewsparkadmin.AppTestSupport.text;
import static com.norvevik.viewsparkadmin.AppTestSupport.texts;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.viewspark.admin.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/** Segments and donor lists, from the donors &amp; segments tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SegmentJobsTest {

    /**
     * Prefix for every database path in these tests, so "segments/seg-new" becomes the charity id,
     * a slash, then that path.
     */
    private static final String C = AppTestSupport.CHARITY_ID + "/";

    /**
     * Set by openSegmentsTab; every helper that reads the toolbar, title or decor view needs it
     * set first.
     */
    private MainActivity activity;
    /**
     * The tab's host fragment, picked from the activity's fragments in openSegmentsTab; screen()
     * reads its child manager and the new-segment menu item is sent to it.
     */
    private SegmentDonorContainerFragment container;

    @Before
    public void setUp() throws IOException {
        // Runs before every test; the assertions expect it to leave three segments: Major donors,
        // Recent donors and Volunteers.
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, so each test begins from the same starting state.
        AppTestSupport.finish();
    }

    /** Segments by name with their summary or description; local filter; reload; load failure. */
    @Test
    public void browseFilterAndRefreshSegments() {
        openSegmentsTab();
        View list = screen().getView();
        // Rows are sorted by name, and each row's second line is either a filter summary (Major
        // donors) or the stored description (Volunteers).
        assertEquals(Arrays.asList("Major donors", "Recent donors", "Volunteers"), texts(list, R.id.segment_name));
        assertEquals(Arrays.asList("$150.0-Any Amount", "0-3 Months", "Donors who also volunteer"),
                texts(list, R.id.segment_description));

        SearchView search = list.findViewById(R.id.search_view);
        // "VOL" is matched against names regardless of case and without a reload, so only
        // Volunteers stays.
        search.setQuery("VOL", false);
        idle(() -> texts(list, R.id.segment_name).size() == 1);
        assertEquals(Arrays.asList("Volunteers"), texts(list, R.id.segment_name));

        // a short query reloads from the database; all three filter parts, thousands grouped
        write("segments/seg-new", json("{name:'autumn appeal', description:'Not shown', recency:{minValue:45},"
                + " frequency:{minValue:2, maxValue:5}, amount:{minValue:123456700, maxValue:250000000}}"));
        // A segment with a name but no description and no filters, used below to show an empty
        // summary.
        write("segments/seg-quiet", json("{name:'Quiet list'}"));
        // A one-character query reloads from the database instead of filtering, so all five
        // segments appear even though neither new name contains a V.
        search.setQuery("V", false);
        idle(() -> texts(list, R.id.segment_name).size() == 5);
        // The sort ignores case: "autumn appeal" comes before "Major donors".
        assertEquals(Arrays.asList("autumn appeal", "Major donors", "Quiet list", "Recent donors", "Volunteers"), texts(list, R.id.segment_name));
        // Worked summary: recency minValue 45 with no max shows as 1-60+ Months; frequency shows
        // 2-5 Gifts as stored; amounts are stored in hundredths, so 123456700 shows as
        // $1,234,567.0 and 250000000 as $2,500,000.0. The description "Not shown" gives way to the
        // summary.
        assertEquals("1-60+ Months, 2-5 Gifts, $1,234,567.0-$2,500,000.0", texts(list, R.id.segment_description).get(0));

        // a segment with no text hides its summary; after a clear, the segment in its row shows its own
        search.setQuery("QUIET", false);
        // Only Quiet list matches; having no filters and no description, it shows no summary view
        // at all.
        idle(() -> texts(list, R.id.segment_name).size() == 1);
        assertEquals(Arrays.asList(), texts(list, R.id.segment_description));
        // The search view's close button has a framework id, so it is looked up by name through
        // getIdentifier.
        tap(list.findViewById(list.getResources().getIdentifier("android:id/search_close_btn", null, null)));
        idle(() -> texts(list, R.id.segment_name).size() == 5);
        // Once cleared, every row shows its own summary again, with autumn appeal first.
        assertEquals(Arrays.asList("1-60+ Months, 2-5 Gifts, $1,234,567.0-$2,500,000.0", "$150.0-Any Amount", "0-3 Months",
                "Donors who also volunteer"), texts(list, R.id.segment_description));

        // a segment that can't be read fails the load: the user is told, the spinner goes
        write("segments/seg-bad/recency", "soon");
        // A longer query filters locally without reloading, so the bad segment does not matter
        // yet.
        search.setQuery("autu", false);
        idle(() -> texts(list, R.id.segment_name).size() == 1);
        // Clearing reloads from the database, and that reload hits the unreadable segment.
        tap(list.findViewById(list.getResources().getIdentifier("android:id/search_close_btn", null, null)));
        idle(() -> texts(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text).size() == 1);
        assertEquals("Failed to load segments.", texts(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text).get(0));
        // After the failed load the query stays empty and the progress bar is hidden.
        assertEquals("", search.getQuery().toString());
        assertEquals(View.GONE, list.findViewById(R.id.progressbar).getVisibility());
    }

    /** A donor list's details and donors (search service); removing a donor; a filter segment's donors (admin service). */
    @Test
    public void segmentDetailsAndDonorsAndRemovingOne() {
        openSegmentsTab();
        // Volunteers is a donor list (no filters), so its donors come from the search service.
        tap(row(R.id.segment_name, "Volunteers"));
        idle(() -> screen() instanceof SegmentDetailFragment && texts(screen().getView(), R.id.donor_first_name).size() == 2);
        View detail = screen().getView();
        assertEquals("Volunteers", text(detail, R.id.name));
        assertEquals("Donors who also volunteer", text(detail, R.id.description));
        // A donor list has no filter summary, and it offers add_text for adding donors.
        assertEquals("", text(detail, R.id.filters));
        assertEquals(Arrays.asList("Alice Brown", "Carla Diaz"), texts(detail, R.id.donor_first_name));
        assertTrue(detail.findViewById(R.id.add_text).isShown());

        View carla = row(R.id.donor_first_name, "Carla Diaz");
        // Delete sits behind the row's actions control, so both taps are needed, in this order.
        tap(carla.findViewById(R.id.actions));
        tap(carla.findViewById(R.id.delete));
        idle(() -> texts(detail, R.id.donor_first_name).size() == 1);
        assertEquals(activity.getString(R.string.msg_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alice Brown"), texts(detail, R.id.donor_first_name));
        // Removing a donor deletes that donor's key under the list's flag node.
        assertNull(FirebaseDatabase.read(C + "donorsFlags/flag-volunteers/donor-carla"));

        up();
        // Going Up returns to the list screen with the three seeded segments.
        idle(() -> screen() instanceof SegmentListFragment && texts(screen().getView(), R.id.segment_name).size() == 3);
        tap(row(R.id.segment_name, "Major donors"));
        idle(() -> screen() instanceof SegmentDetailFragment && texts(screen().getView(), R.id.donor_first_name).size() == 1);
        View major = screen().getView();
        // A filter segment shows its summary, offers change_text instead of add_text, and has no
        // per-row actions.
        assertEquals("$150.0-Any Amount", text(major, R.id.filters));
        assertEquals(Arrays.asList("Bob Chen"), texts(major, R.id.donor_first_name));
        assertTrue(major.findViewById(R.id.change_text).isShown());
        assertFalse(major.findViewById(R.id.add_text).isShown());
        assertFalse(row(R.id.donor_first_name, "Bob Chen").findViewById(R.id.actions).isShown());
    }

    /** Active donors not yet in the list, filtered, ticked and saved; none ticked says so. */
    @Test
    public void addDonorsToADonorList() {
        openSegmentsTab();
        tap(row(R.id.segment_name, "Volunteers"));
        idle(() -> screen() instanceof SegmentDetailFragment && texts(screen().getView(), R.id.donor_first_name).size() == 2);
        tap(screen().getView().findViewById(R.id.add_text));
        // The picker offers only active donors who are not already on the list: three of them
        // here.
        idle(() -> screen() instanceof SegmentAddDonorFragment && texts(screen().getView(), R.id.donor_first_name).size() == 3);
        View add = screen().getView();
        assertEquals(Arrays.asList("Acme Foods", "Bob Chen", "Erin Fox"), texts(add, R.id.donor_first_name));

        // Saving with nothing ticked only shows a toast and stays on the picker.
        menu(screen(), R.id.action_save_segment);
        assertEquals(activity.getString(R.string.msg_unable_add_donor_from_segment), ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.add_segment)).setText("FOODS");
        idle(() -> texts(add, R.id.donor_first_name).size() == 1);
        // A tick made while filtered survives clearing the filter: both Acme and Erin are saved
        // below.
        tap(row(R.id.donor_first_name, "Acme Foods").findViewById(R.id.check_off));
        tap(add.findViewById(R.id.btn_clear));
        idle(() -> texts(add, R.id.donor_first_name).size() == 3);
        tap(row(R.id.donor_first_name, "Erin Fox").findViewById(R.id.check_off));
        menu(screen(), R.id.action_save_segment);
        // After a save the app returns to the details, which now list four donors, sorted by name.
        idle(() -> screen() instanceof SegmentDetailFragment && texts(screen().getView(), R.id.donor_first_name).size() == 4);
        assertEquals(activity.getString(R.string.msg_add_donor_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Acme Foods", "Alice Brown", "Carla Diaz", "Erin Fox"), texts(screen().getView(), R.id.donor_first_name));
        // Saving writes a true flag for each ticked donor next to the two existing ones.
        assertJson("{'donor-acme':true, 'donor-alice':true, 'donor-carla':true, 'donor-erin':true}", FirebaseDatabase.read(C + "donorsFlags/flag-volunteers"));
    }

    /** The next page of donors comes when the list is scrolled to its end. */
    @Test
    public void addDonorsLoadsTheNextPageOnScroll() {
        // Adds 50 active donors (z10 to z59), giving 53 candidates in all with the three seeded
        // ones.
        for (int i = 10; i < 60; i++) {
            write("donors/donor-z" + i, json("{firstName:'Zed', lastName:'Z" + i + "', name:'Zed Z" + i + "', status:'active', deactivated:false}"));
        }
        openSegmentsTab();
        tap(row(R.id.segment_name, "Volunteers"));
        idle(() -> screen() instanceof SegmentDetailFragment);
        tap(screen().getView().findViewById(R.id.add_text));
        idle(() -> screen() instanceof SegmentAddDonorFragment && !texts(screen().getView(), R.id.donor_first_name).isEmpty());
        RecyclerView list = screen().getView().findViewById(R.id.recycler_view);
        // The first page holds 48 rows; scrolling to the end loads the other 5, for 53.
        assertEquals(48, list.getAdapter().getItemCount());
        list.scrollBy(0, 100_000);
        idle(() -> list.getAdapter().getItemCount() == 53);
    }

    /**
     * Creating segments: the editor's checks (required name, unique name, no filter, recency bound, minimum
     * amount); a segment from the range bar and the amount; then a donor list (filters off).
     */
    @Test
    public void createSegmentsAfterTheEditorsChecks() {
        openSegmentsTab();
        // New segment is a menu item of the container, not of the list screen.
        menu(container, R.id.action_new_segment);
        idle(() -> screen() instanceof SegmentEditFragment);
        View editor = screen().getView();
        assertEquals(activity.getString(R.string.title_create_segment), activity.getSupportActionBar().getTitle().toString());
        // The delete control is hidden while creating.
        assertFalse(editor.findViewById(R.id.delete_segment).isShown());
        TextView name = editor.findViewById(R.id.segment_name);
        // A name of only spaces counts as empty, so the field shows the required error.
        name.setText("   ");
        menu(screen(), R.id.action_save_segment);
        assertEquals(activity.getString(R.string.field_required), String.valueOf(name.getError()));

        // Uniqueness ignores surrounding spaces and case, so this clashes with Major donors.
        name.setText(" major DONORS ");
        assertEquals(activity.getString(R.string.error_name_unique), saveForToast());

        name.setText("Lapsed donors");
        ((TextView) editor.findViewById(R.id.segment_description)).setText("Not lately");
        ((CompoundButton) editor.findViewById(R.id.segment_switch_filters)).setChecked(true);
        // Switching filters on for a new segment asks for no confirmation, unlike editing a donor
        // list below.
        assertNull(ShadowDialog.getLatestDialog());
        // Filters on but none set is rejected.
        assertEquals(activity.getString(R.string.error_no_filter), saveForToast());

        RangeBar recency = editor.findViewById(R.id.recency_rangebar);
        // Equal recency thumbs are rejected with the recency-max error.
        recency.setThumbIndices(5, 5);
        assertEquals("5 Months    5 Months", text(editor, R.id.recency_info));
        assertEquals(activity.getString(R.string.error_recency_max), saveForToast());

        // Thumb index 60 is the open upper end: the info reads "60+ Months" and recency_max shows
        // 60.
        recency.setThumbIndices(1, 60);
        assertEquals("1 Month    60+ Months", text(editor, R.id.recency_info));
        assertEquals("60", text(editor, R.id.recency_max));
        TextView amountMin = editor.findViewById(R.id.amount_more_than);
        // Typing ".2" key by key gets a leading zero, giving 0.2.
        type(amountMin, ".2");
        assertEquals("0.2", amountMin.getText().toString());
        amountMin.setText(".25");
        assertEquals("a pasted amount keeps its digits", "0.25", amountMin.getText().toString());
        // 0.25 is below the minimum amount, so the save is refused and no segment is written.
        assertEquals(activity.getString(R.string.error_min_amount), saveForToast());
        assertEquals(3, ((Map<?, ?>) FirebaseDatabase.read(C + "segments")).size());

        amountMin.setText("");
        // Typed amounts are grouped by thousands as they are entered.
        type(amountMin, "2500");
        assertEquals("2,500", amountMin.getText().toString());
        menu(screen(), R.id.action_save_segment);
        idle(() -> screen() instanceof SegmentListFragment && texts(screen().getView(), R.id.segment_name).size() == 4);
        // Lapsed donors sorts first; with no frequency set, the summary has only recency and
        // amount.
        assertEquals("1-60+ Months, $2,500.0-Any Amount", texts(screen().getView(), R.id.segment_description).get(0));
        Map<String, Object> saved = segmentNamed("Lapsed donors");
        assertEquals("Not lately", saved.get("description"));
        // One month is stored as minValue 30, and the open "60+" end is stored as no maxValue.
        assertJson("{minValue:30}", saved.get("recency"));
        // 2,500 is stored in hundredths as 250000.
        assertJson("{minValue:250000}", saved.get("amount"));
        assertNull(saved.get("frequency"));
        assertEquals(false, saved.get("isDonorList"));
        assertTrue(saved.get("createdOn") instanceof Long);

        // A segment saved with filters left off becomes a donor list, gets a donorListId and no
        // filter fields.
        menu(container, R.id.action_new_segment);
        idle(() -> screen() instanceof SegmentEditFragment);
        ((TextView) screen().getView().findViewById(R.id.segment_name)).setText("Hand list");
        menu(screen(), R.id.action_save_segment);
        idle(() -> screen() instanceof SegmentListFragment && texts(screen().getView(), R.id.segment_name).size() == 5);
        assertEquals(Arrays.asList("Hand list", "Lapsed donors", "Major donors", "Recent donors", "Volunteers"),
                texts(screen().getView(), R.id.segment_name));
        saved = segmentNamed("Hand list");
        assertEquals(true, saved.get("isDonorList"));
        assertNull(saved.get("recency"));
        assertNotNull(saved.get("donorListId"));
    }

    /**
     * Editing segments: a donor list given filters (after the confirmation; a cleared filter is dropped)
     * loses its list; a filter segment turned into a donor list; both back to their details.
     */
    @Test
    public void editSegmentsTurningFiltersOnAndOff() {
        openSegmentsTab();
        tap(row(R.id.segment_name, "Volunteers"));
        idle(() -> screen() instanceof SegmentDetailFragment);
        tap(screen().getView().findViewById(R.id.edit_segment));
        idle(() -> screen() instanceof SegmentEditFragment);
        View editor = screen().getView();
        CompoundButton filters = editor.findViewById(R.id.segment_switch_filters);
        assertFalse(filters.isChecked());
        // Turning filters on for an existing donor list needs the confirmation dialog.
        filters.setChecked(true);
        tap(dialog(R.string.title_on_filters_segment_dialog).findViewById(R.id.btnPositive));
        ((RangeBar) editor.findViewById(R.id.recency_rangebar)).setThumbIndices(3, 10);
        // Clearing recency resets its info to the placeholder, and the cleared filter is not
        // saved.
        tap(editor.findViewById(R.id.recency_clear));
        assertEquals(activity.getString(R.string.segment_recency_info), text(editor, R.id.recency_info));
        ((RangeBar) editor.findViewById(R.id.frequency_rangebar)).setThumbIndices(1, 4);
        // Frequency thumb indices are shown one higher: 1 and 4 become 2 and 5 Gifts.
        assertEquals("2 Gifts    5 Gifts", text(editor, R.id.frequency_info));
        menu(screen(), R.id.action_save_segment);
        idle(() -> screen() instanceof SegmentDetailFragment && "2-5 Gifts".equals(text(screen().getView(), R.id.filters)));
        Map<String, Object> volunteers = segmentNamed("Volunteers");
        assertEquals(false, volunteers.get("isDonorList"));
        // Becoming a filter segment drops the donorListId and deletes the list's donor flags.
        assertNull(volunteers.get("donorListId"));
        assertNull(volunteers.get("recency"));
        assertJson("{minValue:2, maxValue:5}", volunteers.get("frequency"));
        assertNull(FirebaseDatabase.read(C + "donorsFlags/flag-volunteers"));

        up();
        idle(() -> screen() instanceof SegmentListFragment && texts(screen().getView(), R.id.segment_name).size() == 3);
        tap(row(R.id.segment_name, "Recent donors"));
        idle(() -> screen() instanceof SegmentDetailFragment);
        tap(screen().getView().findViewById(R.id.edit_segment));
        idle(() -> screen() instanceof SegmentEditFragment);
        editor = screen().getView();
        assertEquals(activity.getString(R.string.title_edit_segment), activity.getSupportActionBar().getTitle().toString());
        assertEquals("Recent donors", text(editor, R.id.segment_name));
        // Recent donors opens with recency 0 to 3 months and no frequency, with filters on.
        assertEquals("0 Months    3 Months", text(editor, R.id.recency_info));
        assertEquals(activity.getString(R.string.segment_frequency_info), text(editor, R.id.frequency_info));
        filters = editor.findViewById(R.id.segment_switch_filters);
        assertTrue(filters.isChecked());

        filters.setChecked(false);
        // Cancelling the off-filters dialog turns the switch back on and keeps the options shown.
        tap(dialog(R.string.title_off_filters_segment_dialog).findViewById(R.id.btnNegative));
        assertTrue("cancel keeps the filters on", filters.isChecked() && editor.findViewById(R.id.segment_options).isShown());
        filters.setChecked(false);
        View dialog = dialog(R.string.title_off_filters_segment_dialog);
        // The options stay visible while the dialog is open and hide only after the confirm.
        assertTrue(editor.findViewById(R.id.segment_options).isShown());
        tap(dialog.findViewById(R.id.btnPositive));
        assertFalse(editor.findViewById(R.id.segment_options).isShown());

        ((TextView) editor.findViewById(R.id.segment_description)).setText("Hand-picked now");
        menu(screen(), R.id.action_save_segment);
        idle(() -> screen() instanceof SegmentDetailFragment && "Recent donors".equals(text(screen().getView(), R.id.name)));
        // Now a donor list, the details show the new description and no filter summary, and
        // recency is removed from storage.
        assertEquals("Hand-picked now", text(screen().getView(), R.id.description));
        assertEquals("", text(screen().getView(), R.id.filters));
        Map<String, Object> saved = segmentNamed("Recent donors");
        assertEquals(true, saved.get("isDonorList"));
        assertEquals("Hand-picked now", saved.get("description"));
        assertNull(saved.get("recency"));
    }

    /** Deleting a segment after the confirmation, through the admin service; back to the refreshed list. */
    @Test
    public void deleteASegment() {
        openSegmentsTab();
        tap(row(R.id.segment_name, "Major donors"));
        idle(() -> screen() instanceof SegmentDetailFragment);
        tap(screen().getView().findViewById(R.id.edit_segment));
        idle(() -> screen() instanceof SegmentEditFragment);
        tap(screen().getView().findViewById(R.id.delete_segment));
        // Deleting asks for confirmation; the dialog is checked by its title and message.
        View dialog = dialog(R.string.title_delete_segment_dialog);
        assertEquals(activity.getString(R.string.msg_delete_segment_dialog), text(dialog, R.id.message));
        tap(dialog.findViewById(R.id.btnPositive));
        // After the delete the app returns to a refreshed list with two segments and the tab title
        // restored.
        idle(() -> screen() instanceof SegmentListFragment && texts(screen().getView(), R.id.segment_name).size() == 2);
        assertEquals(Arrays.asList("Recent donors", "Volunteers"), texts(screen().getView(), R.id.segment_name));
        assertNull(FirebaseDatabase.read(C + "segments/seg-major"));
        assertEquals(activity.getString(R.string.tabs_segment_donor), activity.getSupportActionBar().getTitle().toString());
    }

    // ---- moves ----

    private void openSegmentsTab() {
        // Signs in as admin with a no-op callback; get() yields the resulting activity.
        activity = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, a -> { }).get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        FragmentTabsAdapter pages = (FragmentTabsAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        int index = 0;
        // Finds the tab by its title rather than a fixed position.
        while (!activity.getString(R.string.tabs_segment_donor).equals(pages.getTitleAt(index))) {
            index++;
        }
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // If several container fragments were listed, the last one found wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SegmentDonorContainerFragment) {
                container = (SegmentDonorContainerFragment) f;
            }
        }
        // Waits until the three seeded segments are shown.
        idle(() -> texts(activity.findViewById(android.R.id.content), R.id.segment_name).size() == 3);
    }

    /** The list screen, or the detail, editor or add-donors screen on top of it. */
    private Fragment screen() {
        // content_view holds either the tab fragment, whose child list fragment is returned, or a
        // detail, editor or picker pushed on top.
        Fragment top = container.getChildFragmentManager().findFragmentById(R.id.content_view);
        if (top instanceof SegmentDonorFragment) {
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof SegmentListFragment) {
                    return f;
                }
            }
        }
        return top;
    }

    /** Taps a toolbar menu item: the fragment gets the real item from the toolbar's menu. */
    private void menu(Fragment fragment, int id) {
        // Uses the item from the toolbar's real menu, so the visibility and enabled checks reflect
        // what the screen currently offers.
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
        assertTrue("menu item shown", item != null && item.isVisible() && item.isEnabled());
        // Calls the fragment's handler directly; it must report the item as handled.
        assertTrue(fragment.onOptionsItemSelected(item));
    }

    private String saveForToast() {
        // Resets toasts so the wait below sees only the toast from this save.
        ShadowToast.reset();
        menu(screen(), R.id.action_save_segment);
        idle(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the toolbar's Up button. */
    private void up() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The Up button is found as the toolbar's ImageButton whose drawable matches its
            // navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no Up button");
    }

    /** The shown confirmation dialog's view, checked by its title. */
    private View dialog(int title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog is showing and its title matches, so a different dialog cannot
        // pass for the expected one.
        assertTrue(dialog != null && dialog.isShowing());
        View view = dialog.getWindow().getDecorView();
        assertEquals(activity.getString(title), text(view, R.id.title));
        return view;
    }

    /** The list row (item view) that shows this text in a view with this id. */
    private View row(int id, String withText) {
        View v = find(screen().getView(), id, withText);
        // Climbs from the matched text view to the item view, the child of the RecyclerView; the
        // view must sit inside a list.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Types the text key by key at the end of the field. */
    private static void type(TextView field, String keys) {
        // Appends one character at a time so input formatting runs on each key; setText, as at the
        // paste step, inserts the whole text at once.
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> segmentNamed(String name) {
        // Finds segments by name because newly created ones get keys the test cannot know.
        for (Object segment : ((Map<String, Object>) FirebaseDatabase.read(C + "segments")).values()) {
            if (name.equals(((Map<String, Object>) segment).get("name"))) {
                return (Map<String, Object>) segment;
            }
        }
        throw new AssertionError("no segment " + name);
    }

    private static void write(String path, Object value) {
        // Writes through the same reference API the app uses; callers wait with idle before
        // checking the screen.
        FirebaseDatabase.getInstance().getReference(C + path).setValue(value);
    }

    /** Lenient JSON, as a map to write or compared with what the database holds. */
    private static Map<?, ?> json(String text) {
        // Gson accepts single quotes and unquoted keys here; numbers come back as doubles.
        return new Gson().fromJson(text, Map.class);
    }

    private static void assertJson(String expected, Object actual) {
        // Compares as JSON trees, so key order and Java number types do not matter.
        assertEquals(new JsonParser().parse(expected), new Gson().toJsonTree(actual));
    }

    private static View find(View root, int id, String withText) {
        // Only views that are shown and carry this id are searched, and each one is read as a
        // TextView.
        for (View v : shown(root, id)) {
            if (withText.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view " + withText + " shown");
    }
}
