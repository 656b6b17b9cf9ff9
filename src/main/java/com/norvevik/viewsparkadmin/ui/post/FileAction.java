/*
 * Defers a call to the fragment's getFile with a File fixed at creation, presented as an Action0
 * so Rx can run it with no arguments.
 */
package com.norvevik.viewsparkadmin.ui.post;

import java.io.File;

import rx.functions.Action0;

final class FileAction implements Action0 {
    private final PostDetailFragment fragment;
    private final File file;

    private FileAction(PostDetailFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    public static Action0 create(PostDetailFragment fragment, File file) {
        return new FileAction(fragment, file);
    }

    @Override
    public void call() {
        fragment.getFile(file);
    }
}
