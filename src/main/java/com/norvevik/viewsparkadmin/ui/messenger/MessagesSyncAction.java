/*
 * Turns a MessagesListFragment into an untyped Action1 that drives a static request method each
 * time a NotificationApi is emitted.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import rx.functions.Action1;

/**
 * Receives the emitted NotificationApi and hands it to requestLatestChats together with the fragment.
 */
final class MessagesSyncAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesSyncAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesSyncAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a NotificationApi throws ClassCastException; null passes the cast
        // unchanged.
        MessagesListFragment.requestLatestChats(this.fragment, (NotificationApi) obj);
    }
}
