/*
 * Turns the fragment's onMediaRefreshed into an RxJava Action1, so each Boolean emitted is handed
 * to it unchanged, including a null Boolean if one arrives.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class BooleanAction implements Action1<Boolean> {
    private final PostDetailFragment fragment;

    private BooleanAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Boolean> create(PostDetailFragment fragment) {
        return new BooleanAction(fragment);
    }

    @Override
    public void call(Boolean aBoolean) {
        fragment.onMediaRefreshed(aBoolean);
    }
}
