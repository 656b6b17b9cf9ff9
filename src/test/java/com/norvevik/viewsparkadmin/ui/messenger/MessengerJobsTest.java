package com.norvevik.viewsparkadmin.ui.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvevik.viewsparkadmin.AppTestSupport.collectSnackbars;
import static com.norvevik.viewsparkadmin.AppTestSupport.pull;
import static com.norvevik.viewsparkadmin.AppTestSupport.text;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.norvevik.viewsparkadmin.AppTestSupport;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.viewspark.admin.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The SMS messenger, opened from the dashboard's messenger button. */
@RunWith(RobolectricTestRunner.class)
public class MessengerJobsTest {

    private static final String C = AppTestSupport.CHARITY_ID + "/";
    private static final String INBOX = C + "users/" + AppTestSupport.ADMIN_UID + "/inbox/";
    private static final String CARLA = "(555) 010-1003|Carla Diaz - Great, see you there!";
    private static final String ALICE = "(555) 010-1001|Alice Brown - Thank you for your gift, Alice!";

    private MainActivity activity;
    /** The Snackbar texts shown so far. */
    private final Set<String> seen = new HashSet<>();

    @Before
    public void setUp() throws IOException {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.finish();
    }

    @Test
    public void browseConversations() {
        RecyclerView list = openMessenger();
        assertEquals(Arrays.asList(CARLA, ALICE), rows(list));
        // The sample admin has an unread text from Carla.
        assertEquals(Arrays.asList(true, false), dots(list));
        assertTrue(seen.contains("You have a new message."));
        // Read elsewhere: the mark goes, the list stays.
        FirebaseDatabase.getInstance().getReference(INBOX + "donor-carla").removeValue();
        assertTrue(waitFor(() -> dots(list).equals(Arrays.asList(false, false)), 5_000));
        assertEquals(Arrays.asList(CARLA, ALICE), rows(list));

        // A new text from Alice: her conversation comes to the top with the unread mark.
        set(INBOX + "donor-alice", 1);
        assertTrue(waitFor(() -> rows(list).equals(Arrays.asList(ALICE, CARLA)), 20_000));
        assertEquals(Arrays.asList(true, false), dots(list));

        // 40 newer conversations of donors without a record: a page of 35, then the rest on scroll.
        addChats(40, System.currentTimeMillis());
        pull(swipe());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 35 && list.isShown(), 20_000));
        assertTrue(rows(list).get(0).startsWith("Phone Unavailable|Text 1"));
        scrollToEnd(list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 42, 20_000));
        scrollToEnd(list);
        List<String> shown = rows(list);
        assertEquals(Arrays.asList(CARLA, ALICE), shown.subList(shown.size() - 2, shown.size()));
        // The last page reached: scrolling on asks for nothing more, nor shows the empty notice.
        scrollToEnd(list);
        waitFor(() -> false, 1_000);
        assertEquals(42, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, chatView(R.id.noChats).getVisibility());

        // No conversations at all: the empty notice.
        FirebaseDatabase.getInstance().getReference(C + "chats").removeValue();
        pull(swipe());
        assertTrue(waitFor(() -> chatView(R.id.noChats).isShown(), 20_000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void findConversationsByPhone() {
        RecyclerView list = openMessenger();
        SearchView search = (SearchView) chatView(R.id.searchView);

        search.setQuery("10", false);
        waitFor(() -> false, 1_000);
        assertEquals("one or two characters only empty the list", 0, list.getAdapter().getItemCount());

        search.setQuery("1003", false);
        assertTrue(waitFor(() -> rows(list).equals(Arrays.asList(CARLA)), 20_000));

        search.setQuery("999", false);
        assertTrue(waitFor(() -> chatView(R.id.noChats).isShown(), 20_000));
        assertEquals(0, list.getAdapter().getItemCount());

        // Submitting searches whatever its length.
        search.setQuery("01", true);
        assertTrue(waitFor(() -> rows(list).equals(Arrays.asList(CARLA, ALICE)), 20_000));

        search.setQuery("1001", false);
        assertTrue(waitFor(() -> rows(list).equals(Arrays.asList(ALICE)), 20_000));
        // The search field's × brings back the latest conversations.
        search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null)).performClick();
        assertTrue(waitFor(() -> rows(list).equals(Arrays.asList(CARLA, ALICE)), 20_000));
        assertEquals("", search.getQuery().toString());
    }

    @Test
    public void filterConversationsByDay() {
        RecyclerView list = openMessenger();
        // Alice's day (she texted 26 hours ago), with 36 more conversations just after hers and one at
        // the very start of the day: two pages.
        long alice = ((Number) FirebaseDatabase.read(C + "chats/donor-alice/msg-1/date")).longValue();
        DateTime day = new DateTime(alice);
        addChats(36, alice + 36_000L);
        set(C + "chats/donor-midnight/msg-1", message("donor-midnight", "Midnight", day.withTimeAtStartOfDay().getMillis(), false));

        DatePickerDialog dialog = pickDay(day);
        assertTrue(dialog.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 35 && list.isShown(), 20_000));
        assertEquals(Arrays.asList("Phone Unavailable|Text 1", "Phone Unavailable|Text 2"), rows(list).subList(0, 2));
        assertEquals(View.INVISIBLE, chatView(R.id.searchView).getVisibility());
        assertEquals(day.toString("MM/dd/yyyy"), ((TextView) chatView(R.id.dateView)).getText().toString());
        assertTrue(chatView(R.id.close_btn).isShown());
        scrollToEnd(list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 38, 20_000));
        scrollToEnd(list);
        List<String> shown = rows(list);
        assertEquals(Arrays.asList("Phone Unavailable|Text 36", ALICE, "Phone Unavailable|Midnight"),
                shown.subList(shown.size() - 3, shown.size()));

        // "Clear" in the picker, the close button and a pull each restore the latest conversations.
        pickDay(day).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertRestored(list);
        pickDay(day);
        assertTrue(waitFor(() -> list.isShown() && rows(list).get(0).startsWith("Phone Unavailable|Text 1"), 20_000));
        chatView(R.id.close_btn).performClick();
        assertRestored(list);
        pickDay(day);
        assertTrue(waitFor(() -> list.isShown() && rows(list).get(0).startsWith("Phone Unavailable|Text 1"), 20_000));
        pull(swipe());
        assertRestored(list);

        // A day picked while a search is typed shows that day's conversations, and they stay.
        ((SearchView) chatView(R.id.searchView)).setQuery("1003", false);
        assertTrue(waitFor(() -> rows(list).equals(Arrays.asList(CARLA)), 20_000));
        pickDay(day);
        assertTrue(waitFor(() -> list.isShown() && rows(list).get(0).startsWith("Phone Unavailable|Text 1"), 20_000));
        waitFor(() -> false, 1_000);
        assertEquals(35, list.getAdapter().getItemCount());
        assertTrue(rows(list).get(0).startsWith("Phone Unavailable|Text 1"));
    }

    @Test
    public void readDonorThread() {
        RecyclerView list = openMessenger();
        assertEquals("the sample admin has an unread text from Carla", Arrays.asList(true, false), dots(list));

        RecyclerView thread = openThread(list, 0);
        assertEquals("Carla Diaz", ((TextView) chatView(R.id.donor_name)).getText().toString());
        assertEquals("(555) 010-1003", ((TextView) chatView(R.id.donor_number)).getText().toString());
        assertEquals(3, thread.getAdapter().getItemCount());
        assertEquals("Hi! Is the gala still on Friday?", shown(thread, 0, R.id.message_body));
        assertTrue(shown(thread, 1, R.id.message_date).startsWith("Delivered at "));
        assertEquals("Great, see you there!", shown(thread, 2, R.id.message_body));
        assertTrue("opening the thread marks it read", waitFor(() -> FirebaseDatabase.read(INBOX + "donor-carla") == null, 5_000));

        // Carla texts again: the thread reloads, is marked read, and says so.
        seen.clear();
        FirebaseDatabase.getInstance().getReference(C + "chats/donor-carla/msg-4")
                .setValue(message("donor-carla", "Can I bring a friend?", System.currentTimeMillis(), false));
        set(INBOX + "donor-carla", 1);
        assertTrue(waitFor(() -> "Can I bring a friend?".equals(at(thread, 3, R.id.message_body)), 20_000));
        assertTrue(waitFor(() -> FirebaseDatabase.read(INBOX + "donor-carla") == null, 5_000));
        assertTrue(seen.contains("You have a new message."));
        // Another donor's text leaves this thread and that donor's mark alone.
        set(INBOX + "donor-alice", 1);
        waitFor(() -> false, 1_000);
        assertEquals(1L, ((Number) FirebaseDatabase.read(INBOX + "donor-alice")).longValue());
        assertEquals(4, thread.getAdapter().getItemCount());
    }

    @Test
    public void messengerServiceFailures() {
        addChats(1, System.currentTimeMillis());
        RecyclerView list = openMessenger();
        assertEquals("Phone Unavailable|Text 1", rows(list).get(0));

        // The service refuses the admin: a pull, then a new text, can't load the conversations.
        set(C + "users/" + AppTestSupport.ADMIN_UID + "/disabled", true);
        pull(swipe());
        assertTrue(waitFor(() -> seen.contains("Could not load more messages."), 20_000));
        set(INBOX + "donor-alice", 1);
        assertTrue(waitFor(() -> seen.contains("Could not load new messages."), 20_000));

        // Served again; a conversation whose donor has no record fails to open.
        set(C + "users/" + AppTestSupport.ADMIN_UID + "/disabled", false);
        pull(swipe());
        assertTrue(waitFor(() -> list.isShown() && rows(list).size() == 3, 20_000));
        seen.clear();
        openThread(list, 0);
        assertTrue(waitFor(() -> seen.contains("Could not load more messages."), 20_000));
        assertEquals("Not Available", ((TextView) chatView(R.id.donor_number)).getText().toString());
    }

    @Test
    public void sendAndResendSms() {
        RecyclerView thread = openThread(openMessenger(), 0);
        EditText text = (EditText) chatView(R.id.message_text);

        text.setText("   ");
        chatView(R.id.sendButton).performClick();
        waitFor(() -> false, 1_000);
        assertEquals("a blank text is ignored", 3, thread.getAdapter().getItemCount());

        text.setText(" See you at 7! ");
        chatView(R.id.sendButton).performClick();
        // The request waits for the main looper (the token): run only the tasks up to the new
        // row, then lay it out before any answer can arrive.
        for (int i = 0; i < 100 && thread.getAdapter().getItemCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        thread.measure(View.MeasureSpec.makeMeasureSpec(thread.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(thread.getHeight(), View.MeasureSpec.EXACTLY));
        thread.layout(thread.getLeft(), thread.getTop(), thread.getRight(), thread.getBottom());
        String sending = at(thread, 3, R.id.message_date);
        assertTrue("the row shows it is sending: " + sending, sending != null && sending.startsWith("Sending "));
        assertTrue(waitFor(() -> {
            String status = at(thread, 3, R.id.message_date);
            return status != null && status.startsWith("Delivered at ");
        }, 20_000));
        assertEquals("See you at 7!", at(thread, 3, R.id.message_body));
        assertEquals("", text.getText().toString());
        assertEquals(4, map(FirebaseDatabase.read(C + "chats/donor-carla")).size());

        // The charity has no SMS number: the row tells why, in red.
        FirebaseDatabase.getInstance().getReference("standin/charities/" + AppTestSupport.CHARITY_ID + "/smsNumber").removeValue();
        assertEquals("Billing Issue (Tap to resend).", sendFailing(thread, text, 4));
        assertEquals(Color.RED, ((TextView) row(thread, 4).findViewById(R.id.message_date)).getCurrentTextColor());
        assertTrue(seen.contains("Couldn't send message"));
        assertEquals(4, map(FirebaseDatabase.read(C + "chats/donor-carla")).size());

        // Tapping the failed row resends its text, once however often it is tapped.
        set("standin/charities/" + AppTestSupport.CHARITY_ID + "/smsNumber", "+15550100000");
        View failed = row(thread, 4).findViewById(R.id.message_body);
        tap(failed);
        tap(failed);
        assertTrue(waitFor(() -> String.valueOf(at(thread, 5, R.id.message_date)).startsWith("Delivered at "), 20_000));
        assertEquals("Reminder: gala tonight.", at(thread, 5, R.id.message_body));
        waitFor(() -> false, 1_000);
        assertEquals(6, thread.getAdapter().getItemCount());
        assertEquals(5, map(FirebaseDatabase.read(C + "chats/donor-carla")).size());

        // The other reasons the service gives.
        set(C + "donors/donor-carla/notifications/sms", false);
        assertEquals("Unsubscribed User (Tap to resend).", sendFailing(thread, text, 6));
        set(C + "donors/donor-carla/phoneNumber", "+15550109999");
        assertEquals("Invalid Number (Tap to resend).", sendFailing(thread, text, 7));
    }

    // ---- Moves ----

    /** Signs in, waits for the dashboard's messenger button to be enabled, taps it; returns the filled list. */
    private RecyclerView openMessenger() {
        activity = AppTestSupport.signIn(AppTestSupport.ADMIN_EMAIL, AppTestSupport.ADMIN_PASSWORD, screen -> { }).get();
        View button = activity.findViewById(R.id.messenger);
        assertTrue("the messenger button is enabled", waitFor(button::isEnabled, 20_000));
        button.performClick();
        assertTrue("the conversations show", waitFor(
                () -> chatView(R.id.recycler_view) != null && chatView(R.id.recycler_view).isShown() && rows((RecyclerView) chatView(R.id.recycler_view)).size() > 0, 20_000));
        return (RecyclerView) chatView(R.id.recycler_view);
    }

    /** Taps a conversation; returns the thread's list once its load ended. */
    private RecyclerView openThread(RecyclerView list, int position) {
        row(list, position).performClick();
        assertTrue("the thread opens", waitFor(() -> chatView(R.id.message_text) != null
                && chatView(R.id.message_text).isShown() && !chatView(R.id.progressbar).isShown(), 20_000));
        return (RecyclerView) chatView(R.id.recycler_view);
    }

    private DatePickerDialog pickDay(DateTime day) {
        chatView(R.id.datepicker_btn).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private void assertRestored(RecyclerView list) {
        assertTrue(waitFor(() -> list.isShown() && !rows(list).isEmpty() && rows(list).get(0).equals(CARLA), 20_000));
        assertEquals(35, list.getAdapter().getItemCount());
        assertTrue(chatView(R.id.searchView).isShown());
        assertEquals(View.INVISIBLE, chatView(R.id.dateView).getVisibility());
        assertEquals(View.INVISIBLE, chatView(R.id.close_btn).getVisibility());
    }

    /** Sends a text that fails; returns what its row (at position) says. */
    private String sendFailing(RecyclerView thread, EditText text, int position) {
        text.setText("Reminder: gala tonight.");
        chatView(R.id.sendButton).performClick();
        assertTrue(waitFor(() -> thread.getAdapter().getItemCount() == position + 1
                && !String.valueOf(at(thread, position, R.id.message_date)).startsWith("Sending "), 20_000));
        return at(thread, position, R.id.message_date);
    }

    /** A finger's tap: down and up on the view, as the touch system delivers them. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 1_000_000);
        waitFor(() -> false, 300);
    }

    // ---- What the screen shows ----

    /** A view of what the messenger shows now: the conversations or a thread. */
    private View chatView(int id) {
        ChatContainerFragment container = container(activity.getSupportFragmentManager().getFragments());
        Fragment shown = container == null ? null : container.getChildFragmentManager().findFragmentById(R.id.chat_container);
        return shown == null || shown.getView() == null ? null : shown.getView().findViewById(id);
    }

    private static ChatContainerFragment container(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            ChatContainerFragment found = fragment instanceof ChatContainerFragment ? (ChatContainerFragment) fragment
                    : fragment.isAdded() ? container(fragment.getChildFragmentManager().getFragments()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private SwipeRefreshLayout swipe() {
        return (SwipeRefreshLayout) chatView(R.id.swipe_refresh);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Each shown conversation as "phone|name - last text". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.donor_number) + "|" + text(row, R.id.message_content));
        }
        return rows;
    }

    /** A text of the row at position, or null while that row isn't laid out. */
    private static String at(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : text(row, id);
    }

    /** A text of the row at position, scrolled into view. */
    private String shown(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> row(list, position) != null, 1_000);
        return at(list, position, id);
    }

    /** Whether each shown conversation has the unread mark. */
    private static List<Boolean> dots(RecyclerView list) {
        List<Boolean> dots = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            dots.add(list.getChildAt(i).findViewById(R.id.unread_dot).getVisibility() == View.VISIBLE);
        }
        return dots;
    }

    /** Idles as AppTestSupport.idleUntil does, noting each Snackbar text that shows meanwhile. */
    private boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        return AppTestSupport.idleUntil(() -> {
            if (activity != null) {
                collectSnackbars(activity.getWindow().getDecorView(), seen);
            }
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    // ---- The data ----

    private static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** Adds count conversations, "Text 1" the newest at from, each a second older, of donors without a record. */
    private static void addChats(int count, long from) {
        for (int i = 1; i <= count; i++) {
            String donorId = "donor-x" + i;
            FirebaseDatabase.getInstance().getReference(C + "chats/" + donorId + "/msg-1")
                    .setValue(message(donorId, "Text " + i, from - (i - 1) * 1_000L, false));
        }
    }

    private static Map<String, Object> message(String donorId, String content, long date, boolean fromCharity) {
        Map<String, Object> message = new HashMap<>();
        message.put("content", content);
        message.put("date", date);
        message.put("donorId", donorId);
        message.put("senderId", donorId);
        message.put("charityId", AppTestSupport.CHARITY_ID);
        message.put("sentFromCharity", fromCharity);
        return message;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object node) {
        return (Map<String, Object>) node;
    }
}
