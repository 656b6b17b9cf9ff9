/*
 * Shows a charity's donor chats in a RecyclerView, loaded page by page from NotificationApi, with
 * two alternative modes: the chats of one picked day, and a search by phone. Every request
 * subscribes to the injected Single of the API, and the static request methods, given the API
 * instance, build the call, cancel the one held in chatSubscription and store the new one, so one
 * chat request runs at a time. The static on…Loaded, on…Finished and on…Error methods then update
 * the shared chats list, the paging fields and the views on the main thread. Inbox events from the
 * local database mark donors unread and, in the plain list, move a changed donor's chat back to
 * the top by reloading the first page.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.ExtendedDonor;
import com.norvevik.viewspark.database.models.InboxEvent;
import com.norvevik.viewsparkadmin.api.NotificationApi;
import com.norvevik.viewsparkadmin.api.dto.Chat;
import com.norvevik.viewsparkadmin.api.dto.MessageListResponse;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagesListFragment extends BaseFragment {
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * The list handed to the adapter; code here mutates it in place and then calls
     * notifyDataSetChanged.
     */
    List<Chat<ExtendedDonor>> chats = new ArrayList<>();
    @Inject
    ViewsparkDatabase database;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.datepicker_btn)
    ImageButton datePickerButton;
    @BindView(R.id.dateView)
    TextView dateView;
    @BindView(R.id.close_btn)
    ImageButton closeDateButton;
    @BindView(R.id.noChats)
    TextView noChatsView;
    MessagesListAdapter adapter;
    private String userId;
    /**
     * Each subscribe delivers the API instance to the action passed in, and the request is built
     * once that instance arrives.
     */
    @Inject
    Single<NotificationApi> notificationApi;
    /**
     * Donor id to state for the plain list: true while the donor's chat is shown, false after an
     * inbox event removed it and before the first page brings it back, absent if not seen since
     * the last reset. The page handlers add only chats whose donor is not true, so the plain list
     * holds at most one chat per donor.
     */
    Map<String, Boolean> loadedDonors = new HashMap<>();
    /**
     * Donor id to unread flag, set by inbox events and handed to the adapter; the paging resets
     * never clear it.
     */
    Map<String, Boolean> unreadDonors = new HashMap<>();
    /**
     * The one running chat request; each request method unsubscribes it before storing its own,
     * and onPause and onStop cancel it.
     */
    Subscription chatSubscription;
    private Subscription inboxSubscription;
    private SelectionCallback navigator;
    private SimpleCursorAdapter suggestionsAdapter;
    String charityId;
    /**
     * Zero-based page index sent to the API, advanced by scrolling and moved back by
     * undoPendingPage.
     */
    int page = 0;
    int pageSize = 35;
    /**
     * Starts at 1, so no scroll request happens until a response reports more pages; with 3 pages,
     * scrolling can request pages 1 and 2 but not 3.
     */
    int totalPages = 1;
    Boolean lastPage = false;
    String sortOrder = "date,desc";
    Boolean dateFilterActive = false;
    /**
     * Read once when the fragment is built; resetPaging copies the day from this same instance, so
     * the picker's default day stays the day of creation.
     */
    private Calendar calendar = Calendar.getInstance();
    int selectedYear = calendar.get(Calendar.YEAR);
    int selectedMonth = calendar.get(Calendar.MONTH);
    int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Blocks scroll-triggered requests while a page request or an inbox-triggered first page
     * reload runs.
     */
    boolean loading = false;
    /**
     * True from a scroll-triggered page request until its response arrives. If that request ends
     * without a response or is cancelled, page is moved back so the same page is requested again.
     */
    boolean nextPagePending = false;


    public MessagesListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_messages_list, container, false);
        ButterKnife.bind(this, rootView);
        getComponent().injectMessagesListFragment(this);

        SessionStore sessionStore = new SessionStore(getContext());
        userId = sessionStore.getUserId();
        String storedCharityId = sessionStore.getCharityId();

        // With no charity id stored, a fixed sample id is sent with every request.
        if (sessionStore.getCharityId() == null) {
            charityId = "sample-charity";
        } else {
            charityId = storedCharityId;
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Fails at once here because the adapter needs the parent as its row-selection callback.
        final android.support.v4.app.Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SelectionCallback) {
            navigator = (SelectionCallback) parentFragment;
        } else {
            throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
        }

        adapter = new MessagesListAdapter(getActivity(), unreadDonors, chats, navigator);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Fires when the last row is visible: with 35 chats, position 34 qualifies. A
                // request also needs a non-empty list, no search text, a response not marked last,
                // a further page and no request running; with page 0 and totalPages 2, page
                // becomes 1, and the next scroll stops because 1 < 1 fails.
                if (layoutManager.findLastVisibleItemPosition() >= chats.size() - 1) {
                    if (chats.size() > 0 && searchView.getQuery().toString().isEmpty() &&
                            !lastPage && (page < totalPages - 1) && !loading) {
                        loading = true;
                        page++;
                        nextPagePending = true;
                        // The date mode pages through the same day; otherwise the plain list
                        // continues.
                        if (dateFilterActive) {
                            loadChatsByDate(selectedYear, selectedMonth, selectedDay);
                        } else {
                            loadNextPage();
                        }
                    }
                }
            }
        });

        noChatsView.setVisibility(View.INVISIBLE);

        String[] strFrom = new String[]{""};
        int[] strTo = new int[]{android.R.id.text1};
        // Suggestion menu for search
        suggestionsAdapter = new SimpleCursorAdapter(getContext(),
                android.R.layout.simple_list_item_1, null, strFrom, strTo,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        searchView.setSuggestionsAdapter(suggestionsAdapter);

        searchView.setIconifiedByDefault(false);
        // Looks up the platform SearchView close button by its framework id and replaces its click
        // listener with this fragment's own action.
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = (ImageView) searchView.findViewById(id);
        closeButton.setOnClickListener(MessagesViewClickAction.create(this));

        // RESET DATE FILTER
        dateView.setVisibility(View.INVISIBLE);
        dateView.setEnabled(false);
        closeDateButton.setVisibility(View.INVISIBLE);

        // Subscribed here and again in onResume only when none is active, so no second inbox
        // subscription runs.
        inboxSubscription = subscribeInboxEvents();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting searches for any non-empty text, even shorter than the three
                // characters typing needs; returning false leaves the SearchView's default submit
                // handling in place.
                if (query != null && !query.equals("")) {
                    searchByPhone(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every change empties the list first; three or more characters search, empty text
                // reloads the plain list, and one or two characters leave the list empty until
                // more is typed.
                resetPaging();
                if (query != null && !query.equals("") && query.length() >= 3) {
                    searchByPhone(query);
                } else if (query == null || query.equals("")) {
                    setLoading(true);
                    reload();
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(MessagesRefreshListener.create(this));
        // Nothing is requested here; the first page is loaded by onResume, which runs after the
        // view is created.
        chats.clear();
        loadedDonors.clear();
        setLoading(true);
        return rootView;
    }

    /* Clears the search query and reloads the list */
    static void onSearchCloseClicked(MessagesListFragment fragment, View view) {
        fragment.searchView.setQuery("", false);
        fragment.setLoading(true);
        fragment.reload();
    }

    /* Pull to refresh: drops the date filter and reloads the list */
    static void onRefresh(MessagesListFragment fragment) {
        // Restores the date button and the search box only when a date filter was shown; reload
        // then clears the filter flag through resetPaging.
        if (fragment.dateFilterActive) {
            fragment.datePickerButton.setBackgroundResource(R.drawable.image_view_blue_border);
            fragment.datePickerButton.setImageResource(R.drawable.ic_date_range_blue_18dp);
            fragment.searchView.setVisibility(View.VISIBLE);
            fragment.dateView.setVisibility(View.INVISIBLE);
            fragment.closeDateButton.setVisibility(View.INVISIBLE);
        }
        fragment.searchView.setQuery("", false);
        fragment.reload();
    }

    /**
     * The progress bar replaces the list while loading, and pull-to-refresh is disabled so a
     * second reload can't be started by pulling.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(!loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unsubscribes the inbox stream, so it is restarted here when needed.
        if (inboxSubscription == null || inboxSubscription.isUnsubscribed()) {
            inboxSubscription = subscribeInboxEvents();
        }
        // Every return to the screen drops any search or date filter and loads page 0 again.
        searchView.setQuery("", false);
        setLoading(true);
        resetPaging();
        loadNextPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onStop repeats these checks; the isUnsubscribed test makes the second call do nothing.
        if (chatSubscription != null && !chatSubscription.isUnsubscribed()) {
            chatSubscription.unsubscribe();
        }
        if (inboxSubscription != null && !inboxSubscription.isUnsubscribed()) {
            inboxSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.close_btn)
    public void clearDate() {
        datePickerButton.setBackgroundResource(R.drawable.image_view_blue_border);
        datePickerButton.setImageResource(R.drawable.ic_date_range_blue_18dp);
        searchView.setVisibility(View.VISIBLE);
        dateView.setVisibility(View.INVISIBLE);
        closeDateButton.setVisibility(View.INVISIBLE);
        // dateFilterActive is cleared inside reload by resetPaging, not here.
        setLoading(true);
        reload();
    }

    @OnClick(R.id.datepicker_btn)
    public void getDate() {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, MessagesDateSetAction.create(this), selectedYear, selectedMonth, selectedDay);
        // The neutral button gives the dialog a Clear action next to its set and cancel buttons.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", MessagesDialogClickAction.create(this));
        // Days after today cannot be picked.
        dialog.getDatePicker().setMaxDate(new org.joda.time.DateTime().getMillis());
        dialog.show();
    }

    /* Switches the list to the chats of the picked date */
    static void onDateSet(MessagesListFragment fragment, DatePicker picker, int year, int month, int day) {
        // The query is cleared before the date state is set, so any reset fired from the query
        // listener cannot wipe the new filter.
        fragment.searchView.setQuery("", false);
        fragment.dateFilterActive = true;
        fragment.selectedYear = year;
        fragment.selectedMonth = month;
        fragment.selectedDay = day;
        fragment.page = 0;
        fragment.nextPagePending = false;
        fragment.totalPages = 1;
        fragment.lastPage = false;
        fragment.chats.clear();
        fragment.loadedDonors.clear();
        fragment.setLoading(true);
        fragment.loadChatsByDate(year, month, day);
        fragment.datePickerButton.setBackgroundResource(R.drawable.image_view_blue_border_bg);
        fragment.datePickerButton.setImageResource(R.drawable.ic_date_range_white_18dp);
        fragment.searchView.setVisibility(View.INVISIBLE);
        fragment.dateView.setVisibility(View.VISIBLE);
        fragment.closeDateButton.setVisibility(View.VISIBLE);
        // DatePicker months run 0 to 11 and Joda months 1 to 12, so month 0 is passed as 1.
        fragment.dateView.setText(org.joda.time.format.DateTimeFormat.forPattern("MM/dd/yyyy").print(new org.joda.time.DateTime().withDate(year, month + 1, day).getMillis()));
    }

    /* "Clear" button of the date picker dialog */
    static void onDateCleared(MessagesListFragment fragment, DialogInterface dialog, int which) {
        fragment.datePickerButton.setBackgroundResource(R.drawable.image_view_blue_border);
        fragment.datePickerButton.setImageResource(R.drawable.ic_date_range_blue_18dp);
        fragment.searchView.setVisibility(View.VISIBLE);
        fragment.dateView.setVisibility(View.INVISIBLE);
        fragment.closeDateButton.setVisibility(View.INVISIBLE);
        fragment.setLoading(true);
        fragment.reload();
    }

    /* Moves page back when a scroll-triggered page request ended without its page */
    private void undoPendingPage() {
        // If scrolling moved page from 1 to 2 and that request failed, page returns to 1 so the
        // next scroll asks for page 2 again; once a response has cleared the flag, nothing
        // changes.
        if (nextPagePending) {
            page--;
            nextPagePending = false;
        }
    }

    /* Also tells the adapter that the list was emptied */
    private void resetPaging() {
        page = 0;
        nextPagePending = false;
        lastPage = false;
        // Clearing the flag here ends the date mode for every caller, including typing in the
        // search box.
        dateFilterActive = false;
        chats.clear();
        adapter.notifyDataSetChanged();
        loadedDonors.clear();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /* Clears the list and loads the first page */
    final void reload() {
        resetPaging();
        loadNextPage();
    }

    /* Load list of donors with chats by date */
    final void loadChatsByDate(int selectedYear, int selectedMonth, int selectedDay) {
        notificationApi.subscribe(MessagesPagedAction.create(this, selectedYear, selectedMonth, selectedDay));
    }

    static void requestChatsByDate(MessagesListFragment fragment, int year, int month, int day, NotificationApi api) {
        // Midnight at the start of the picked day in the default time zone, in epoch milliseconds;
        // the picker's month is 0-based, hence month + 1.
        long date = new org.joda.time.DateTime().withDate(year, month + 1, day).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).getMillis();
        Observable<MessageListResponse<Chat<ExtendedDonor>>> chatsByDate = api.getChatsByDate(fragment.charityId,
                date, fragment.page, fragment.pageSize, fragment.sortOrder);
        // Cancels any running chat request so an older response can't land in the list after this
        // one.
        if (fragment.chatSubscription != null && !fragment.chatSubscription.isUnsubscribed()) {
            fragment.chatSubscription.unsubscribe();
        }
        // The call runs on an io thread and results arrive on the main thread because the handlers
        // touch views; doAfterTerminate runs after success or error, but not after an unsubscribe.
        fragment.chatSubscription = chatsByDate.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(StopLoadingAction.create(fragment))
                .unsubscribeOn(Schedulers.io())
                .subscribe(MessagesResultAction.create(fragment), DismissErrorAction.create());
    }

    static void onChatsByDateFinished(MessagesListFragment fragment) {
        // A request that ended without a response gives its page back before loading is released.
        fragment.undoPendingPage();
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

    static void onChatsByDateLoaded(MessagesListFragment fragment, MessageListResponse<Chat<ExtendedDonor>> response) {
        // Shows the empty message when this response has no chats.
        if (response.getContent().size() == 0) {
            fragment.noChatsView.setVisibility(View.VISIBLE);
        } else {
            fragment.noChatsView.setVisibility(View.INVISIBLE);
        }
        // Unlike the plain list, the day's chats are appended as received, with no loadedDonors
        // check.
        fragment.nextPagePending = false;
        fragment.chats.addAll(response.getContent());
        fragment.lastPage = response.getLast();
        fragment.totalPages = response.getTotalPages();
        fragment.adapter.notifyDataSetChanged();
    }

    static void onChatsByDateError(Throwable error) {
        Log.e("messages-list", "Unable to load messages", error);
    }

    /* Sync donors and get the first page of responses */
    private void reloadFirstPage() {
        notificationApi.subscribe(MessagesSyncAction.create(this));
    }

    static void requestLatestChats(MessagesListFragment fragment, NotificationApi api) {
        // Always asks for page 0, whatever page the list has reached, to catch the newest chats.
        Observable<MessageListResponse<Chat<ExtendedDonor>>> latestChats = api.getLatestChats(fragment.charityId,
                0, fragment.pageSize, fragment.sortOrder);
        // Cancelling a running page request skips its terminate step, so the page it advanced is
        // moved back here before the unsubscribe.
        if (fragment.chatSubscription != null && !fragment.chatSubscription.isUnsubscribed()) {
            fragment.undoPendingPage();
            fragment.chatSubscription.unsubscribe();
        }
        fragment.chatSubscription = latestChats.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(MessagesStartAction.create(fragment))
                .unsubscribeOn(Schedulers.io())
                .subscribe(MessagesItemsAction.create(fragment), MessagesLoadFailedAction.create(fragment));
    }

    static void onLatestChatsFinished(MessagesListFragment fragment) {
        // Releases the loading flag set by handleInboxEvent so scroll paging works again; page and
        // lastPage are left as they were.
        fragment.loading = false;
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    /* Puts the chats of donors not shown yet on top of the list */
    static void onLatestChatsLoaded(MessagesListFragment fragment, MessageListResponse<Chat<ExtendedDonor>> response) {
        List<Chat<ExtendedDonor>> newChats = new ArrayList<>();
        for (Chat<ExtendedDonor> chat : response.getContent()) {
            // A chat is taken when its donor is absent or false in loadedDonors; donors mapped to
            // true keep their current row, and chats with no donor are dropped.
            if (chat.getDonor() != null && (fragment.loadedDonors.containsKey(chat.getDonor().getId())
                    && !fragment.loadedDonors.get(chat.getDonor().getId())
                    || !fragment.loadedDonors.containsKey(chat.getDonor().getId()))) {
                newChats.add(chat);
                fragment.loadedDonors.put(chat.getDonor().getId(), true);
            }
        }
        fragment.totalPages = response.getTotalPages();
        // New chats go first, in response order, followed by the existing list; a donor removed by
        // an inbox event and found in page 0 thus returns to the top.
        newChats.addAll(fragment.chats);
        fragment.chats.clear();
        fragment.chats.addAll(newChats);
        fragment.adapter.notifyDataSetChanged();
    }

    static void onLatestChatsError(MessagesListFragment fragment, Throwable error) {
        Log.e("messages-list", "Unable to load messages", error);
        // Snackbar duration 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(fragment.contentView, "Could not load new messages.", 0).show();
    }

    /* Loads user that matches the search criteria */
    private void searchByPhone(String phone) {
        setLoading(true);
        notificationApi.subscribe(MessagesFilterAction.create(this, phone));
    }

    static void requestChatsByPhone(MessagesListFragment fragment, String phone, NotificationApi api) {
        // Phone search has no paging: one response replaces the whole list.
        Observable<List<Chat<ExtendedDonor>>> chatsByPhone = api.getChatsByPhone(fragment.charityId, phone);
        if (fragment.chatSubscription != null && !fragment.chatSubscription.isUnsubscribed()) {
            fragment.chatSubscription.unsubscribe();
        }
        fragment.chatSubscription = chatsByPhone.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(MessagesFinishAction.create(fragment))
                .unsubscribeOn(Schedulers.io())
                .subscribe(MessagesListAction.create(fragment), MessagesErrorLogger.create());
    }

    static void onPhoneSearchFinished(MessagesListFragment fragment) {
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    static void onPhoneSearchLoaded(MessagesListFragment fragment, List<Chat<ExtendedDonor>> results) {
        if (results.size() == 0) {
            fragment.noChatsView.setVisibility(View.VISIBLE);
        } else {
            fragment.noChatsView.setVisibility(View.INVISIBLE);
        }
        fragment.chats.clear();
        // The results replace the list and loadedDonors is emptied, since search rows are not
        // tracked per donor.
        fragment.loadedDonors.clear();
        fragment.chats.addAll(results);
        fragment.adapter.notifyDataSetChanged();
    }

    static void onPhoneSearchError(Throwable error) {
        Log.e("messages-list", "Unable to load messages", error);
    }

    /* Loads all chat history by page */
    private void loadNextPage() {
        notificationApi.subscribe(MessagesReadAction.create(this));
    }

    static void requestNextPage(MessagesListFragment fragment, NotificationApi api) {
        // Uses the current page, which the scroll listener has already advanced for a next-page
        // request.
        Observable<MessageListResponse<Chat<ExtendedDonor>>> latestChats = api.getLatestChats(fragment.charityId,
                fragment.page, fragment.pageSize, fragment.sortOrder);
        if (fragment.chatSubscription != null && !fragment.chatSubscription.isUnsubscribed()) {
            fragment.chatSubscription.unsubscribe();
        }
        fragment.chatSubscription = latestChats.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(MessagesCompleteAction.create(fragment))
                .unsubscribeOn(Schedulers.io())
                .subscribe(MessagesDataAction.create(fragment), MessagesLoadFailureAction.create(fragment));
    }

    static void onNextPageFinished(MessagesListFragment fragment) {
        // A request that ended without its page gives that page back, as in the date mode.
        fragment.undoPendingPage();
        fragment.loading = false;
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    /* Appends the chats of donors not shown yet */
    static void onNextPageLoaded(MessagesListFragment fragment, MessageListResponse<Chat<ExtendedDonor>> response) {
        if (response.getContent().size() == 0) {
            fragment.noChatsView.setVisibility(View.VISIBLE);
        } else {
            fragment.noChatsView.setVisibility(View.INVISIBLE);
        }
        fragment.nextPagePending = false;
        fragment.lastPage = response.getLast();
        fragment.totalPages = response.getTotalPages();
        for (Chat<ExtendedDonor> chat : response.getContent()) {
            // If page 1 holds a chat for a donor already shown from page 0 and mapped to true, it
            // is skipped and that donor keeps one row.
            if (chat.getDonor() != null && (fragment.loadedDonors.containsKey(chat.getDonor().getId())
                    && !fragment.loadedDonors.get(chat.getDonor().getId())
                    || !fragment.loadedDonors.containsKey(chat.getDonor().getId()))) {
                fragment.chats.add(chat);
                fragment.loadedDonors.put(chat.getDonor().getId(), true);
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    static void onNextPageError(MessagesListFragment fragment, Throwable error) {
        Log.e("messages-list", "Unable to load messages", error);
        Snackbar.make(fragment.contentView, "Could not load more messages.", 0).show();
    }

    /* Reloads the first page on inbox changes */
    private void handleInboxEvent(InboxEvent event) {
        // Inbox changes are ignored while a date filter or search text is shown, since the reload
        // below would mix plain-list chats into those results.
        if (dateFilterActive || !searchView.getQuery().toString().isEmpty()) {
            return;
        }
        // Blocks scroll paging until onLatestChatsFinished clears the flag after the first page
        // reload.
        loading = true;
        // A donor that isn't loaded is only reloaded; its chat appears at the top if page 0 holds
        // it.
        if (loadedDonors.containsKey(event.getDonorId())) {
            if (loadedDonors.get(event.getDonorId())) {
                int index = 0;
                for (Chat<ExtendedDonor> chat : chats) {
                    // The loop breaks right after the removal, so the for-each iterator is never
                    // advanced over the changed list.
                    if (chat.getDonor().getId().equals(event.getDonorId())) {
                        chats.remove(index);
                        break;
                    }
                    index++;
                }
                // Marking the donor false lets the first page reload below add its chat again, now
                // at the top.
                loadedDonors.put(event.getDonorId(), false);
            }
        }
        reloadFirstPage();
    }

    /* Subscribe to database inbox events */
    private Subscription subscribeInboxEvents() {
        // Events are moved to the main thread because their handlers change views and the shared
        // lists.
        return database.observeAllInboxEvents(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessagesEventAction.create(this), MessagesFailureAction.create(this));
    }

    /**
     * CREATED and MODIFIED set loading, through handleInboxEvent, so scrolling doesn't start a page
     * request while the first page reloads. REMOVED only redraws the rows to update the unread state, and the list itself
     * stays the same.
     */
    static void onInboxEvent(MessagesListFragment fragment, InboxEvent event) {
        // Any inbox event ends a pull-to-refresh spinner that may still be showing.
        fragment.swipeRefreshLayout.setRefreshing(false);
        switch (event.getEventType()) {
            case CREATED:
                fragment.unreadDonors.put(event.getDonorId(), true);
                fragment.handleInboxEvent(event);
                // Only a new inbox entry shows the notice; MODIFIED updates silently.
                Snackbar.make(fragment.contentView, "You have a new message.", 0).show();
                break;
            case MODIFIED:
                fragment.unreadDonors.put(event.getDonorId(), true);
                fragment.handleInboxEvent(event);
                break;
            case REMOVED:
                Log.d("messages-list", "Will remove an item from the list.");
                fragment.unreadDonors.put(event.getDonorId(), false);
                // Redraws only in the plain list, the same condition handleInboxEvent checks.
                if (!fragment.dateFilterActive && fragment.searchView.getQuery().toString().isEmpty()) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    static void onInboxError(MessagesListFragment fragment, Throwable error) {
        Log.e("messages-list", "Could not fetch the inboxes list.", error);
        Snackbar.make(fragment.contentView, "Could not load messages.", 0).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the onPause cleanup; the isUnsubscribed checks make a second cancel do nothing.
        if (chatSubscription != null && !chatSubscription.isUnsubscribed()) {
            chatSubscription.unsubscribe();
        }
        if (inboxSubscription != null && !inboxSubscription.isUnsubscribed()) {
            inboxSubscription.unsubscribe();
        }
    }
}
