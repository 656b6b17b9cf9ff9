/*
 * Wraps the fragment's reload as a no-argument RxJava Action0 so it can be passed where Rx expects
 * a callback taking nothing; the fragment is held strongly.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action0;

final class ReloadAction implements Action0 {
    private final PostDetailFragment fragment;

    private ReloadAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(PostDetailFragment fragment) {
        return new ReloadAction(fragment);
    }

    @Override
    public void call() {
        fragment.reload();
    }
}
