/*
 * Gives the message list an untyped Action1 for a stream of MessageListResponse pages, pairing
 * each page with the fragment captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.MessageListResponse;

import rx.functions.Action1;

/**
 * Forwards an emitted MessageListResponse to MessagesListFragment.onNextPageLoaded.
 */
final class MessagesDataAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesDataAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesDataAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // The raw Object is cast; a value that is not a MessageListResponse throws
        // ClassCastException, while null passes through.
        MessagesListFragment.onNextPageLoaded(this.fragment, (MessageListResponse) obj);
    }
}
