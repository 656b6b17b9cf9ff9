/*
 * Stateless, single-instance Action1 that passes each Throwable to the fragment's static ignored
 * method, so an Rx error callback can be supplied without a fragment.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class ThrowableIgnoreAction implements Action1<Throwable> {
    private static final ThrowableIgnoreAction INSTANCE = new ThrowableIgnoreAction();

    private ThrowableIgnoreAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        PostDetailFragment.ignored(throwable);
    }
}
