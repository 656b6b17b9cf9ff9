/*
 * Error callback for the first pending-post load that logs the full throwable with its stack trace
 * under the post-list tag and shows a long "Failed to load posts." Snackbar on contentView.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {
    private final PendingPostListFragment fragment;

    private LoadErrorAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1 create(PendingPostListFragment fragment) {
        return new LoadErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("post-list", "Unable to load posts", throwable);

        Snackbar.make(fragment.contentView, "Failed to load posts.", Snackbar.LENGTH_LONG).show();
    }
}
