/*
 * Pairs each List emitted by an Rx stream with the MessagesListFragment captured at creation, for
 * the static phone-search handler.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import java.util.List;

import rx.functions.Action1;

/**
 * Forwards an emitted List to MessagesListFragment.onPhoneSearchLoaded.
 */
final class MessagesListAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesListAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesListAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast is to a raw List, so element types are not checked here.
        MessagesListFragment.onPhoneSearchLoaded(this.fragment, (List) obj);
    }
}
