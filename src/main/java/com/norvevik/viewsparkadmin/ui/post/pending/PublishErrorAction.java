/*
 * Error callback for a failed publish that shows a long Snackbar on contentView and logs the
 * throwable's message, or the text "null" if it has none, under the post-list tag.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class PublishErrorAction implements Action1 {
    private final PendingPostListFragment fragment;

    private PublishErrorAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1 create(PendingPostListFragment fragment) {
        return new PublishErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;

        Snackbar
                .make(fragment.contentView, "An error occurred when publishing the post.", Snackbar.LENGTH_LONG)
                .show();

        Log.e("post-list", String.valueOf(throwable.getMessage()));
    }
}
