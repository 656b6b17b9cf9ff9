/*
 * Binds one ChatDetailFragment into an Action0, so that an Rx completion signal can reach a static
 * fragment method that needs the instance.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action0;

/**
 * A completion callback that carries no value and forwards to ChatDetailFragment.onSendFinished.
 */
final class ChatCompleteAction implements Action0 {
    private final ChatDetailFragment fragment;

    private ChatCompleteAction(ChatDetailFragment chatDetailFragment) {
        this.fragment = chatDetailFragment;
    }

    /**
     * Each call builds a new wrapper, which keeps a strong reference to the fragment for as long
     * as the wrapper is held.
     */
    public static Action0 create(ChatDetailFragment chatDetailFragment) {
        return new ChatCompleteAction(chatDetailFragment);
    }

    @Override
    public void call() {
        ChatDetailFragment.onSendFinished(this.fragment);
    }
}
