/*
 * Exposes the fragment's withClear as a no-argument RxJava Action0, so it can be attached wherever
 * Rx accepts a callback taking no value.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action0;

final class ClearAction implements Action0 {
    private final PostDetailFragment fragment;

    private ClearAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(PostDetailFragment fragment) {
        return new ClearAction(fragment);
    }

    @Override
    public void call() {
        fragment.withClear();
    }
}
