/*
 * Gives the chat screen an untyped Action1 that pairs each emitted error with the captured
 * fragment for the static inbox-failure handler.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

/**
 * A second error path of the chat screen, forwarding to ChatDetailFragment.onInboxLoadFailed.
 */
final class ChatErrorHandler implements Action1 {
    private final ChatDetailFragment fragment;

    private ChatErrorHandler(ChatDetailFragment chatDetailFragment) {
        this.fragment = chatDetailFragment;
    }

    public static Action1 create(ChatDetailFragment chatDetailFragment) {
        return new ChatErrorHandler(chatDetailFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes use only as an error callback; a non-Throwable value throws
        // ClassCastException.
        ChatDetailFragment.onInboxLoadFailed(this.fragment, (Throwable) obj);
    }
}
