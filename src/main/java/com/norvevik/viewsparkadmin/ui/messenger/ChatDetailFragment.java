/*
 * Shows one donor's SMS conversation for the signed-in charity user and lets them send replies.
 * The message list lives in messages and pendingStatuses, and the same instances are handed to the
 * adapter in onCreateView, so code that changes them calls notifyDataSetChanged. Loading and
 * sending go through the injected Single<NotificationApi>, with network work on the io scheduler
 * and results handled on the main thread by static callbacks that take the fragment as a
 * parameter. A database inbox stream for the sender triggers reloads when this donor's
 * conversation changes. Live subscriptions are cancelled in onStop, and onResume restarts the
 * inbox stream and reloads the chat.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.ExtendedDonor;
import com.norvevik.viewspark.database.models.InboxEvent;
import com.norvevik.viewsparkadmin.api.NotificationApi;
import com.norvevik.viewsparkadmin.api.dto.Chat;
import com.norvevik.viewsparkadmin.api.dto.ChatMessage;
import com.norvevik.viewsparkadmin.api.dto.SendMessageResponse;
import com.norvevik.viewsparkadmin.api.request.SendMessageRequest;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.viewspark.admin.R;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChatDetailFragment extends BaseFragment implements ConversationSelectionCallback {

    /**
     * The signed-in user's id from SessionStore, used as the sender of outgoing messages and as
     * the filter for the inbox stream, so it must be set before observeInbox runs.
     */
    private String senderId;
    String donorId;
    String charityId;
    /**
     * The raw phone number from the arguments, put into every SendMessageRequest and shown through
     * formatPhone.
     */
    String donorPhone;
    private String donorDisplayName;
    @Inject ViewsparkDatabase database;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.donor_number) TextView donorNumber;
    @BindView(R.id.donor_name) TextView donorName;
    @BindView(R.id.content_view) View contentView;
    @BindView(R.id.sendButton) ImageButton sendButton;
    @BindView(R.id.message_text) EditText messageText;
    @Inject Single<NotificationApi> notificationApi;
    @Inject Gson gson;
    /**
     * Send subscriptions collected so onStop can cancel them; one is added per send and none are
     * removed here.
     */
    List<Subscription> subscriptions = new ArrayList<>();
    ChatDetailAdapter adapter;
    /**
     * Holds the one in-flight chat load; loadChat cancels it before starting another, so an older
     * response cannot overwrite a newer list.
     */
    Subscription chatSubscription;

    /**
     * Stays true until the first chat load finishes; while it is true, inbox events refresh
     * quietly without the new-message Snackbar.
     */
    Boolean initialLoad = true;

    private Subscription inboxSubscription;

    /**
     * Swaps the list for the progress bar and turns off pull-to-refresh while loading, so a second
     * refresh cannot be started by swiping in the meantime.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(!loading);
    }

    Chat<ExtendedDonor> chatPage = new Chat<>();
    List<ChatMessage> messages = new ArrayList<>();
    /**
     * Sending status per message, keyed by sender_donor_date; "Sending" marks a message shown
     * before the server answered, and null marks one whose send has ended either way.
     */
    Map<String, String> pendingStatuses = new HashMap<>();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the message list survives recreation, as JSON; chatPage and pendingStatuses start
        // again from empty.
        outState.putString("messages", gson.toJson(messages));
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_detail, container, false);
        // Views are bound before anything touches them, and injection has to come before gson and
        // database are used below.
        ButterKnife.bind(this, view);
        getComponent().injectChatDetailFragment(this);
        SessionStore session = new SessionStore(getContext());
        senderId = session.getUserId();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        Bundle args = getArguments();
        // newInstance always sets a Bundle, but with a null donorId it is empty, so these fields
        // become null and the number shows as Not Available.
        if (args != null) {
            donorId = args.getString("donorId");
            donorPhone = args.getString("phoneNumber");
            donorDisplayName = args.getString("name");
            donorNumber.setText(formatPhone(donorPhone));
            donorName.setText(donorDisplayName);
        }

        // Restores the list that onSaveInstanceState wrote, before the adapter is built, so the
        // adapter starts from the earlier conversation.
        if (savedInstanceState != null) {
            Type type = new TypeToken<List<ChatMessage>>(){}.getType();
            List<ChatMessage> outerMessages = gson.fromJson(savedInstanceState.getString("messages"), type);
            if (outerMessages != null) {
                messages.clear();
                messages.addAll(outerMessages);
            }
        }
        adapter = new ChatDetailAdapter(getActivity(), messages, pendingStatuses, this);

        recyclerView.setAdapter(adapter);
        // Started only after senderId is set, because the inbox query is filtered by it.
        inboxSubscription = observeInbox();
        String charityId = session.getCharityId();
        // Falls back to a fixed charity id when the session has none; the local charityId only
        // serves this null check.
        this.charityId = session.getCharityId() == null ? "sample-charity" : charityId;
        swipeRefreshLayout.setOnRefreshListener(ChatRefreshListener.create(this));
        // Starts in the loading state; onChatLoadFinished clears it once a chat load ends.
        setLoading(true);
        return view;
    }

    /**
     * Pull-to-refresh reloads with forceRefresh true, which makes onChatLoadFinished scroll to the
     * newest message, and it also throws away any typed draft.
     */
    static void onPulledToRefresh(ChatDetailFragment fragment) {
        fragment.setLoading(true);
        fragment.refreshMessages(true);
        fragment.messageText.setText("");
    }

    private void refreshMessages(Boolean forceRefresh) {
        fetchMessages(forceRefresh);

    }

    @Override
    public void onResume() {
        super.onResume();

        // onStop cancels the inbox stream, so it is recreated here on return; the first resume
        // keeps the one started in onCreateView.
        if(inboxSubscription == null || inboxSubscription.isUnsubscribed()) {
            inboxSubscription = observeInbox();
        }
        fetchMessages(true);
    }

    /**
     * Drops the first two characters and groups the first run of seven or more digits, e.g.
     * +15551234567 -> 5551234567 -> (555) 123-4567; a remainder without such a run is returned as
     * is.
     */
    public String formatPhone(String number) {
        return number == null ? "Not Available" :
                number.substring(2).replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
    }

    @OnClick(R.id.sendButton)
    public void sendNewSms() {
        // The first check rejects an empty field and the second a field of whitespace only; the
        // text is trimmed again before sending.
        if (messageText.getText().toString().length() > 0 && messageText.getText().toString().trim().length() > 0)
            sendTypedMessage();
    }

    private void fetchMessages(Boolean forceRefresh) {
        notificationApi.subscribe(ChatReadAction.create(this, forceRefresh));
    }

    /**
     * Fetches the whole conversation for charityId and donorId off the main thread; success
     * replaces the list, failure shows a Snackbar, and the toggle action runs after either.
     */
    static void loadChat(ChatDetailFragment fragment, Boolean forceRefresh, NotificationApi api) {
        Observable<Chat<ExtendedDonor>> chatForDonor = api.getChatForDonor(fragment.charityId, fragment.donorId);
        if (fragment.chatSubscription != null && !fragment.chatSubscription.isUnsubscribed()) {
            fragment.chatSubscription.unsubscribe();
        }
        fragment.chatSubscription = chatForDonor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ChatToggleAction.create(fragment, forceRefresh)).unsubscribeOn(Schedulers.io())
                .subscribe(ChatMessageAction.create(fragment), ChatErrorAction.create(fragment));
    }

    /**
     * Clearing initialLoad lets later inbox events show the new-message Snackbar; the view jumps
     * to the last message only on a forced refresh.
     */
    static void onChatLoadFinished(ChatDetailFragment fragment, Boolean forceRefresh) {
        fragment.initialLoad = false;
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (forceRefresh) {
            fragment.recyclerView.scrollToPosition(fragment.messages.size() - 1);
        }
    }

    /**
     * Replaces the whole list with the server's copy, which also drops any locally added messages
     * whose sends have not finished.
     */
    static void onChatLoaded(ChatDetailFragment fragment, Chat<ExtendedDonor> chat) {
        fragment.chatPage = chat;
        fragment.messages.clear();
        fragment.messages.addAll(fragment.chatPage.getMessageList());
        fragment.adapter.notifyDataSetChanged();
    }

    static void onChatLoadFailed(ChatDetailFragment fragment, Throwable error) {
        Log.e("chat-detail-list", "Unable to load messages", error);
        Snackbar.make(fragment.contentView, "Could not load more messages.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Arguments are only filled when donorId is non-null; name and phone are ignored otherwise.
     */
    public static ChatDetailFragment newInstance(String donorId, String name, String phoneNumber) {
        ChatDetailFragment fragment = new ChatDetailFragment();
        Bundle args = new Bundle();
        if (donorId != null) {
            args.putString("donorId", donorId);
            args.putString("name", name);
            args.putString("phoneNumber", phoneNumber);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public ChatDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the chat load, the inbox stream and every recorded send, so none of them
        // delivers a result after this.
        if (chatSubscription != null && !chatSubscription.isUnsubscribed())
            chatSubscription.unsubscribe();
        if (inboxSubscription != null && !inboxSubscription.isUnsubscribed()) {
            inboxSubscription.unsubscribe();
        }
        for (Subscription subscription: subscriptions)
            subscription.unsubscribe();
    }

    public void sendTypedMessage() {
        sendMessage(senderId, donorId, messageText.getText().toString().trim(), true);
    }

    private void sendMessage(String senderId, String donorId, String message, Boolean subscribe) {
        notificationApi.subscribe(ChatNotifyAction.create(this, senderId, donorId, message, subscribe));
    }

    /**
     * Builds the message with the current time as its date and sentFromCharity set, shows it at
     * once with a Sending status, then posts it off the main thread; the result handlers update
     * this same ChatMessage through its key. With subscribe true the input is cleared, as for
     * typed messages; onConversationSelected passes false and keeps the draft.
     */
    static void sendWithApi(ChatDetailFragment fragment, String senderId, String donorId, String message, Boolean subscribe, NotificationApi api) {
        SendMessageRequest request = new SendMessageRequest();
        request.setDonorPhone(fragment.donorPhone);
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSenderId(senderId);
        chatMessage.setDonorId(donorId);
        chatMessage.setContent(message);
        chatMessage.setDate(new org.joda.time.DateTime().getMillis());
        chatMessage.setSentFromCharity(true);
        request.setMessage(chatMessage);
        if (subscribe) {
            fragment.messageText.setText(null);
        }
        Observable<SendMessageResponse> observable = api.sendSMS(fragment.charityId, request);
        // Key under which the sending status of this message is tracked
        String key = chatMessage.getSenderId() + "_" + chatMessage.getDonorId() + "_" + chatMessage.getDate().toString();
        fragment.pendingStatuses.put(key, "Sending");
        fragment.messages.add(chatMessage);
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.scrollToPosition(fragment.messages.size() - 1);
        // The subscription is kept in subscriptions so onStop can cancel it.
        Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ChatCompleteAction.create(fragment)).unsubscribeOn(Schedulers.io())
                .subscribe(ChatSendAction.create(fragment, chatMessage, key), ChatSendErrorAction.create(fragment, chatMessage, key));
        fragment.subscriptions.add(subscription);
    }

    /**
     * Leaves the loading state and keeps the view on the newest message.
     */
    static void onSendFinished(ChatDetailFragment fragment) {
        fragment.setLoading(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.recyclerView.scrollToPosition(fragment.messages.size() - 1);
    }

    /**
     * A response with no error marks the message sent and delivered, and one with an error leaves
     * both flags as they were; in both cases the pending status goes to null, clearing the Sending
     * marker.
     */
    static void onMessageSent(ChatDetailFragment fragment, ChatMessage chatMessage, String key, SendMessageResponse response) {
        if (response.getError() == null) {
            chatMessage.setSent(true);
            chatMessage.setDelivered(true);
        }
        fragment.pendingStatuses.put(key, null);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Marks the message unsent and clears its pending status before reading the server's reason;
     * only HTTP errors carry a body, so other failures get just the log line and Snackbar.
     */
    static void onMessageSendFailed(ChatDetailFragment fragment, ChatMessage chatMessage, String key, Throwable error) {
        chatMessage.setSent(false);
        chatMessage.setDelivered(false);
        fragment.pendingStatuses.put(key, null);
        fragment.adapter.notifyDataSetChanged();
        if (error instanceof HttpException) {
            try {
                // The server error body is parsed as a SendMessageResponse to take its
                // error text. A read failure is only printed.
                String errorBody = ((HttpException) error).response().errorBody().string();
                SendMessageResponse errorResponse = fragment.gson.fromJson(errorBody, SendMessageResponse.class);
                if (errorResponse != null) {
                    chatMessage.setError(errorResponse.getError());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        Log.e("chat-detail-list", "Unable to Send message", error);
        Snackbar.make(fragment.contentView, "Couldn't send message", Snackbar.LENGTH_LONG).show();
    }

    private void onInboxEvent(InboxEvent inboxEvent) {
        // Events for other donors are ignored. With 20 messages, a last visible position of 17 or
        // more gives a forced refresh, which scrolls to the end after loading; 16 or less reloads
        // without moving the view.
        if (inboxEvent.getDonorId().equals(donorId)) {
            // Scroll to the newest message only when the list is already near its end
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() >= messages.size() - 3)
                refreshMessages(true);
            else
                refreshMessages(false);
            // Writes null as this donor's inbox entry for the sender; subscribe() with no handlers
            // only starts the write.
            database.setUserInboxForDonor(senderId, donorId, null).observeOn(AndroidSchedulers.mainThread())
            .subscribe();
            // Held back until the first chat load has finished.
            if (!initialLoad)
                Snackbar.make(contentView, "You have a new message.", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Streams every inbox event for senderId on the main thread; events and errors go to the
     * actions created for this fragment.
     */
    private Subscription observeInbox() {
        return database.observeAllInboxEvents(senderId).observeOn(AndroidSchedulers.mainThread()).subscribe(ChatEventAction.create(this), ChatErrorHandler.create(this));
    }

    static void onInboxEventReceived(ChatDetailFragment fragment, InboxEvent inboxEvent) {
        // Any event stops the refresh spinner; only CREATED and MODIFIED events reach
        // onInboxEvent, and other types are ignored.
        fragment.swipeRefreshLayout.setRefreshing(false);
        switch (inboxEvent.getEventType()) {
            case CREATED:
                fragment.onInboxEvent(inboxEvent);
                break;
            case MODIFIED:
                fragment.onInboxEvent(inboxEvent);
                break;
            default:
                break;
        }
    }

    static void onInboxLoadFailed(ChatDetailFragment fragment, Throwable error) {
        Log.e("chat-detail-list", "Could not fetch the inboxes list.", error);
        Snackbar.make(fragment.contentView, "Could not load messages.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onConversationSelected(ChatMessage chatMessage) {
        sendMessage(senderId, chatMessage.getDonorId(), chatMessage.getContent(), false);
    }
}
