/*
 * Drives MainActivity's donations tab under Robolectric and checks the rows its two sub-tabs show.
 * Sub-tab 0 lists donations and sub-tab 1 lists scheduled payments. Each test first writes records
 * under the charity's database path, then calls openDonations, which signs in and stores main and
 * activity for the later steps. Assertions compare rows flattened to "name|method|amount" strings,
 * and saved drafts are read back from pendingPosts. AppTestSupport.start and finish bracket every
 * test.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvevik.viewsparkadmin.AppTestSupport.dialogMessage;
import static com.norvevik.viewsparkadmin.AppTestSupport.find;
import static com.norvevik.viewsparkadmin.AppTestSupport.pull;
import static com.norvevik.viewsparkadmin.AppTestSupport.tap;
import static com.norvevik.viewsparkadmin.AppTestSupport.text;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.FragmentTabsAdapter;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.post.PostDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.viewspark.admin.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The donations tab's recent and scheduled donations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DonationJobsTest {

    /**
     * Prefix for every database path used here, so all reads and writes land under the test
     * charity's node.
     */
    private static final String C = AppTestSupport.CHARITY_ID + "/";

    /**
     * Set by openDonations; scheduledDonationsPageAndReload pauses and resumes through it to
     * trigger a reload.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    /** The last two weeks' donations, newest first; refresh; thanking a donor opens a draft linked to the gift. */
    @Test
    public void recentDonationsAndThankADonor() {
        RecyclerView list = openDonations(0);
        assertEquals(Arrays.asList("Alice Brown|Credit card|$50.00", "Erin Fox|PayPal|$25.00", "Carla Diaz|Text to give|$10.00"), rows(list));

        Map<String, Object> gift = new HashMap<>();
        gift.put("donorId", "donor-bob");
        // Amounts are in cents: 7500 shows as $75.00 in the row.
        gift.put("amount", 7500);
        // A receivedOn of now makes this the newest gift, so it must show at row 0 ahead of Alice
        // Brown's.
        gift.put("receivedOn", System.currentTimeMillis());
        // The stored code "card" is shown as "Credit card".
        gift.put("payMethod", "card");
        FirebaseDatabase.getInstance().getReference(C + "donations/donation-new").setValue(gift);
        pull(list);
        // One new gift plus the three starting rows gives 4 laid-out children.
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() == 4, 20_000));
        assertEquals("Bob Chen|Credit card|$75.00", rows(list).get(0));
        // The oldest gift moves from index 2 to index 3, so nothing was reordered except the
        // insertion at the top.
        assertEquals("Carla Diaz|Text to give|$10.00", rows(list).get(3));

        tap(list.getChildAt(0));
        assertEquals("Do you want to create a ThankReel to thank Bob Chen for the donation of $75.00?", dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        // Confirming switches the main tabs to index 1, where the post editor is filled from the
        // gift.
        assertTrue(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).isSelected());
        assertEquals("Thank You", ((TextView) activity.findViewById(R.id.edit_post_title)).getText().toString());
        assertEquals("$75.00 gift", ((TextView) activity.findViewById(R.id.edit_post_content)).getText().toString());

        PostDetailFragment detail = find(activity.getSupportFragmentManager(), PostDetailFragment.class);
        // Saving goes through the toolbar's menu item handed straight to the fragment's handler.
        detail.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save_post));
        assertTrue("the thank-you draft is saved", AppTestSupport.idleUntil(() -> thankYouDraft() != null, 20_000));
        // The draft records the gift and the donor as keys mapped to true.
        assertEquals(Collections.singletonMap("donation-new", true), thankYouDraft().get("donationIds"));
        assertEquals(Collections.singletonMap("donor-bob", true), thankYouDraft().get("donors"));
        assertEquals("$75.00 gift", thankYouDraft().get("content"));
    }

    /** The channel check: an enabled channel needs its address; a donation already thanked is asked about again. */
    @Test
    public void thankingNeedsAChannelWithAnAddress() {
        // Erin gets SMS on but e-mail off, and her phone number is removed, so no enabled channel
        // has an address.
        FirebaseDatabase.getInstance().getReference(C + "donors/donor-erin/notifications/email").setValue(false);
        FirebaseDatabase.getInstance().getReference(C + "donors/donor-erin/notifications/sms").setValue(true);
        FirebaseDatabase.getInstance().getReference(C + "donors/donor-erin/phoneNumber").removeValue();
        // donation-1, the $50 card gift, now points at a donor id with no record, so its row reads
        // "Unknown donor".
        FirebaseDatabase.getInstance().getReference(C + "donations/donation-1/donorId").setValue("donor-gone");
        RecyclerView list = openDonations(0);
        assertEquals(Arrays.asList("Unknown donor|Credit card|$50.00", "Erin Fox|PayPal|$25.00", "Carla Diaz|Text to give|$10.00"), rows(list));

        // Index 1 is Erin's row.
        tap(list.getChildAt(1));
        assertEquals("This donor doesn’t have any available channel to send the \"Thank You\" ThankReel.", dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));

        // The unknown donor also has no channel, so the same refusal is shown.
        tap(list.getChildAt(0));
        assertEquals("This donor doesn’t have any available channel to send the \"Thank You\" ThankReel.", dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));

        tap(list.getChildAt(2));
        assertEquals("Do you want to create another ThankReel to thank Carla Diaz for the donation of $10.00?", dialogMessage());
        // Declining leaves the main tabs on index 2, the donations tab, instead of moving to the
        // editor.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative));
        AppTestSupport.idleFor(Duration.ofMillis(500));
        assertTrue(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).isSelected());
    }

    /**
     * Scheduled donations with the frequency labels, a donor the lookup doesn't know, more on scroll (pages of 20), and
     * reloading on refresh and on resume, after which scrolling still loads more.
     */
    @Test
    public void scheduledDonationsPageAndReload() {
        // Arguments are id, donor, cents, frequency code and days ago. Here $15.00 One-time is
        // from 3 days ago and $5.00 Monthly from 4 days ago, so these two lead the list.
        addPayment("fp-once", "donor-bob", 1500, 1, 3);
        addPayment("fp-monthly", "donor-gone", 500, 2, 4);
        for (int i = 0; i < 18; i++) {
            // Eighteen Acme payments from 30 to 47 days ago are the oldest rows. This fills past
            // one page: 2 + 18 + 2 already stored = 22.
            addPayment("fp-old-" + i, "donor-acme", 100, 4, 30 + i);
        }
        RecyclerView list = openDonations(1);
        // Names arrive through a separate lookup, so the first row may not read "Bob Chen" at
        // first.
        assertTrue("names are looked up", AppTestSupport.idleUntil(() -> firstRow(list).startsWith("Bob Chen"), 20_000));
        assertEquals(Arrays.asList("Bob Chen|One-time|$15.00", "Unknown donor|Monthly|$5.00", "Alice Brown|Quarterly|$25.00",
                "Erin Fox|Annually|$100.00"), rows(list).subList(0, 4));
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list, 22);

        list.scrollToPosition(0);
        // Zero days ago makes this the newest payment. After the refresh there are 23 records, but
        // only the first page of 20 loads.
        addPayment("fp-new", "donor-carla", 1000, 2, 0);
        pull(list);
        assertTrue(AppTestSupport.idleUntil(() -> firstRow(list).startsWith("Carla Diaz|Monthly|$10.00"), 20_000));
        assertEquals(20, list.getAdapter().getItemCount());

        FirebaseDatabase.getInstance().getReference(C + "frequentPayments/fp-new").removeValue();
        // The removal only shows after the pause and resume reload, putting Bob Chen back on top.
        main.pause().resume();
        assertTrue(AppTestSupport.idleUntil(() -> firstRow(list).startsWith("Bob Chen"), 20_000));
        scrollToEnd(list, 22);
    }

    /**
     * Scrolls to the last loaded item to trigger the next page, then to the new last row so it is
     * laid out. It checks that row is an Acme payment, the oldest.
     */
    private void scrollToEnd(RecyclerView list, int expectedRows) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("scrolling to the end loads more", AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == expectedRows, 10_000));
        list.scrollToPosition(expectedRows - 1);
        AppTestSupport.idleFor(Duration.ofMillis(300));
        assertEquals("Acme Foods|Annually|$1.00", rows(list).get(rows(list).size() - 1));
    }

    private static void addPayment(String id, String donorId, int amount, int frequency, int daysAgo) {
        Map<String, Object> payment = new HashMap<>();
        payment.put("donorId", donorId);
        payment.put("amount", amount);
        payment.put("frequency", frequency);
        // The long literal keeps the product from overflowing int: 47 days is 4,060,800,000 ms,
        // above Integer.MAX_VALUE.
        payment.put("receivedOn", System.currentTimeMillis() - daysAgo * 86_400_000L);
        FirebaseDatabase.getInstance().getReference(C + "frequentPayments/" + id).setValue(payment);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> thankYouDraft() {
        // Returns the first pending post titled "Thank You", or null so idleUntil keeps polling
        // until the save lands.
        Map<String, Object> posts = (Map<String, Object>) FirebaseDatabase.read(C + "pendingPosts");
        for (Object post : posts.values()) {
            if ("Thank You".equals(((Map<String, Object>) post).get("title"))) {
                return (Map<String, Object>) post;
            }
        }
        return null;
    }

    /** Signs in, selects the donations tab and the given sub-tab; returns its list once filled. */
    private RecyclerView openDonations(int subTab) {
        // The controller is kept in main, and the activity it drives is kept in activity.
        main = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { });
        activity = main.get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // donation_tabs exists only once the donations fragment has inflated, so the test waits up
        // to 5 s for it.
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.donation_tabs) != null, 5_000);
        ((TabLayout) activity.findViewById(R.id.donation_tabs)).getTabAt(subTab).select();
        ViewPager pager = activity.findViewById(R.id.donation_viewpager);
        // Taking the view from the chosen sub-tab's own fragment ties the list to that page.
        RecyclerView list = ((FragmentTabsAdapter) pager.getAdapter()).getItem(subTab).getView().findViewById(R.id.recycler_view);
        assertTrue("the list fills", AppTestSupport.idleUntil(() -> list.isShown() && list.getChildCount() > 0, 20_000));
        return list;
    }

    /** Each shown row as "name|method or frequency|amount". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so the result is what is on screen, not the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.donor_name) + "|" + text(row, R.id.payment_method) + "|" + text(row, R.id.donation_amount));
        }
        return rows;
    }

    private static String firstRow(RecyclerView list) {
        List<String> rows = rows(list);
        // The empty string makes startsWith checks fail and keep polling while the list is empty.
        return rows.isEmpty() ? "" : rows.get(0);
    }
}
