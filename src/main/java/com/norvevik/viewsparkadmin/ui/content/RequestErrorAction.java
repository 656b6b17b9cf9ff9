/*
 * Error callback for createRequest in saveRequest. It logs the throwable and shows a long Snackbar
 * on the fragment's contentView. The cast holds because RxJava passes a Throwable to the error
 * callback.
 */
package com.norvevik.viewsparkadmin.ui.content;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class RequestErrorAction implements Action1 {
    private final RequestContentFragment fragment;

    private RequestErrorAction(RequestContentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(RequestContentFragment fragment) {
        return new RequestErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("request-content", "Unable to create request", throwable);
        // contentView must still be bound; the Snackbar needs a view to attach to.
        Snackbar.make(fragment.contentView,
                "Failed to create request.",
                Snackbar.LENGTH_LONG).show();
    }
}
