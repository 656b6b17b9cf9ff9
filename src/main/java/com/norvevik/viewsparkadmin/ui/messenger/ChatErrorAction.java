/*
 * Wraps a ChatDetailFragment in an untyped Action1, so that an Rx error signal reaches the static
 * failure handler with the fragment attached.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

/**
 * The error path of a chat subscription, forwarding to ChatDetailFragment.onChatLoadFailed.
 */
final class ChatErrorAction implements Action1 {
    private final ChatDetailFragment fragment;

    private ChatErrorAction(ChatDetailFragment chatDetailFragment) {
        this.fragment = chatDetailFragment;
    }

    public static Action1 create(ChatDetailFragment chatDetailFragment) {
        return new ChatErrorAction(chatDetailFragment);
    }

    @Override
    public void call(Object obj) {
        // The raw Object is cast to Throwable; a value of any other type throws ClassCastException
        // here.
        ChatDetailFragment.onChatLoadFailed(this.fragment, (Throwable) obj);
    }
}
