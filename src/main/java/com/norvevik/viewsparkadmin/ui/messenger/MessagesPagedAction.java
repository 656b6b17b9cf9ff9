/*
 * Captures a MessagesListFragment and three ints at creation. For each NotificationApi an Rx
 * stream emits, it calls MessagesListFragment.requestChatsByDate with them plus that API, in the
 * order they were stored.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import rx.functions.Action1;

final class MessagesPagedAction implements Action1 {
    private final MessagesListFragment fragment;
    /**
     * The three values are primitives, so none can be null; the action does not check their ranges
     * and passes them on unchanged.
     */
    private final int firstArg;
    private final int secondArg;
    private final int thirdArg;

    private MessagesPagedAction(MessagesListFragment messagesListFragment, int firstArg, int secondArg, int thirdArg) {
        this.fragment = messagesListFragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public static Action1 create(MessagesListFragment messagesListFragment, int firstArg, int secondArg, int thirdArg) {
        return new MessagesPagedAction(messagesListFragment, firstArg, secondArg, thirdArg);
    }

    @Override
    public void call(Object obj) {
        // The argument order must match requestChatsByDate; all three share a type, so a swap compiles
        // silently.
        MessagesListFragment.requestChatsByDate(this.fragment, this.firstArg, this.secondArg, this.thirdArg, (NotificationApi) obj);
    }
}
