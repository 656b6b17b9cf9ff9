package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.dto.MessageListResponse;

import rx.functions.Action1;

/**
 * Adapts an Rx value callback to MessagesListFragment.onChatsByDateLoaded and holds a strong reference to
 * the fragment for as long as the action lives.
 */
final class MessagesResultAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesResultAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesResultAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // Any value that is not a MessageListResponse throws ClassCastException here; null passes
        // the cast.
        MessagesListFragment.onChatsByDateLoaded(this.fragment, (MessageListResponse) obj);
    }
}
