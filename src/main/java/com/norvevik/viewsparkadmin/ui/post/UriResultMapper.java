/*
 * Func1 that maps each Uri to a String by calling the fragment's static usingDatePicker with the
 * query String captured at creation and that Uri.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.net.Uri;

import rx.functions.Func1;

final class UriResultMapper implements Func1<Uri, String> {
    private final String query;

    private UriResultMapper(String query) {
        this.query = query;
    }

    public static Func1<Uri, String> create(String query) {
        return new UriResultMapper(query);
    }

    @Override
    public String call(Uri uri) {
        return PostDetailFragment.usingDatePicker(query, uri);
    }
}
