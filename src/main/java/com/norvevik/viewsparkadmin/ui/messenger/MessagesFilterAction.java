/*
 * Binds a MessagesListFragment and a string at creation. For each NotificationApi an Rx stream
 * emits, it calls MessagesListFragment.requestChatsByPhone with both plus that API.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import rx.functions.Action1;

final class MessagesFilterAction implements Action1 {
    private final MessagesListFragment fragment;
    private final String text;

    private MessagesFilterAction(MessagesListFragment messagesListFragment, String text) {
        this.fragment = messagesListFragment;
        // The string is stored as given, so every emission reuses the same value, including null.
        this.text = text;
    }

    public static Action1 create(MessagesListFragment messagesListFragment, String text) {
        return new MessagesFilterAction(messagesListFragment, text);
    }

    @Override
    public void call(Object obj) {
        MessagesListFragment.requestChatsByPhone(this.fragment, this.text, (NotificationApi) obj);
    }
}
