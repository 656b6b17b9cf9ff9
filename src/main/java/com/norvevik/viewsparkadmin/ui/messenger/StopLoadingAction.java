/*
 * Adapts onChatsByDateFinished to an RxJava Action0, so it runs as the doAfterTerminate step of
 * the date-filtered chat request after either success or error.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action0;

final class StopLoadingAction implements Action0 {

    private final MessagesListFragment fragment;

    private StopLoadingAction(MessagesListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(MessagesListFragment fragment) {
        return new StopLoadingAction(fragment);
    }

    @Override
    public void call() {
        MessagesListFragment.onChatsByDateFinished(fragment);
    }
}
