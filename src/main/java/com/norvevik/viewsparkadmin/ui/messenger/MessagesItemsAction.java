/*
 * Pairs each emitted MessageListResponse with the MessagesListFragment captured at creation, so
 * the static latest-chats handler receives both.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.MessageListResponse;

import rx.functions.Action1;

/**
 * Forwards an emitted MessageListResponse to MessagesListFragment.onLatestChatsLoaded.
 */
final class MessagesItemsAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesItemsAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesItemsAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // The raw Object is cast; a value that is not a MessageListResponse throws
        // ClassCastException, and null passes through.
        MessagesListFragment.onLatestChatsLoaded(this.fragment, (MessageListResponse) obj);
    }
}
