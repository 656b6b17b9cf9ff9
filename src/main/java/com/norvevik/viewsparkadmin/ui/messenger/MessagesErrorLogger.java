/*
 * Stateless error callback: create always returns the one shared instance, which passes each
 * Throwable to the static MessagesListFragment.onPhoneSearchError.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

final class MessagesErrorLogger implements Action1 {
    private static final MessagesErrorLogger INSTANCE = new MessagesErrorLogger();

    private MessagesErrorLogger() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        MessagesListFragment.onPhoneSearchError((Throwable) obj);
    }
}
