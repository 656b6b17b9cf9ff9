/*
 * Lets a stream that emits NotificationApi instances drive a static paging method by pairing each
 * instance with the fragment captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import rx.functions.Action1;

/**
 * Forwards the emitted NotificationApi to MessagesListFragment.requestNextPage.
 */
final class MessagesReadAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesReadAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesReadAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // Each emission triggers one requestNextPage call with the same fragment.
        MessagesListFragment.requestNextPage(this.fragment, (NotificationApi) obj);
    }
}
