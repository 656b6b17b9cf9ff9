package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.MessageListResponse;

import rx.functions.Action1;

/**
 * Forwards an emitted MessageListResponse to MessagesListFragment.access$5000.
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
        // Any other type throws ClassCastException here; null passes the cast.
        MessagesListFragment.access$5000(this.fragment, (MessageListResponse) obj);
    }
}
