/*
 * Success callback for createRequest in saveRequest. It logs and shows a long Snackbar on
 * contentView confirming the send. The emitted value is ignored, so any result type createRequest
 * yields is accepted.
 */
package com.norvevik.viewsparkadmin.ui.content;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class RequestSentAction implements Action1 {
    private final RequestContentFragment fragment;

    private RequestSentAction(RequestContentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(RequestContentFragment fragment) {
        return new RequestSentAction(fragment);
    }

    @Override
    public void call(Object o) {
        Log.e("request-content", "Message sent successfully");
        Snackbar.make(fragment.contentView,
                "Message sent successfully.",
                Snackbar.LENGTH_LONG).show();
    }
}
