/*
 * An Observable.OnSubscribe for String: each subscription runs the fragment's static
 * withEmitSource with the Uri captured at creation and that subscriber, which decides what is
 * emitted.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class UploadSourceSubscriber implements Observable.OnSubscribe<String> {
    private final Uri uri;

    private UploadSourceSubscriber(Uri uri) {
        this.uri = uri;
    }

    public static Observable.OnSubscribe<String> create(Uri uri) {
        return new UploadSourceSubscriber(uri);
    }

    @Override
    public void call(Subscriber<? super String> s) {
        PostDetailFragment.withEmitSource(uri, s);
    }
}
