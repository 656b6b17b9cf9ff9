/*
 * OnSubscribe that, for every subscriber, calls the fragment's soundCloud with the Uri given at
 * creation and that subscriber; emissions and completion are left to that method, and each new
 * subscription repeats the call.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class UriSubscribeAction implements Observable.OnSubscribe<String> {
    private final PostDetailFragment fragment;
    private final Uri uri;

    private UriSubscribeAction(PostDetailFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    public static Observable.OnSubscribe<String> create(PostDetailFragment fragment, Uri uri) {
        return new UriSubscribeAction(fragment, uri);
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        fragment.soundCloud(uri, subscriber);
    }
}
