/*
 * Defers a call to the fragment's getUriInFile with a Uri and File both fixed at creation; as an
 * Action0 it runs with no arguments, and each run uses the same pair.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.net.Uri;

import java.io.File;

import rx.functions.Action0;

final class UriFileAction implements Action0 {
    private final PostDetailFragment fragment;
    private final Uri uri;
    private final File file;

    private UriFileAction(PostDetailFragment fragment, Uri uri, File file) {
        this.fragment = fragment;
        this.uri = uri;
        this.file = file;
    }

    public static Action0 create(PostDetailFragment fragment, Uri uri, File file) {
        return new UriFileAction(fragment, uri, file);
    }

    @Override
    public void call() {
        fragment.getUriInFile(uri, file);
    }
}
