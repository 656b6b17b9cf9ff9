/*
 * Stateless error callback: every create call returns one shared instance, which passes each
 * Throwable to the static MessagesListFragment.onChatsByDateError.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

final class DismissErrorAction implements Action1 {
    private static final DismissErrorAction INSTANCE = new DismissErrorAction();

    private DismissErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        MessagesListFragment.onChatsByDateError((Throwable) obj);
    }
}
