/*
 * An Action0 that calls the fragment's static withHide with the fragment captured at creation, so
 * the fragment is passed as an argument rather than used as receiver.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
    private final PostDetailFragment fragment;

    private RefreshAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(PostDetailFragment fragment) {
        return new RefreshAction(fragment);
    }

    @Override
    public void call() {
        PostDetailFragment.withHide(fragment);
    }
}
