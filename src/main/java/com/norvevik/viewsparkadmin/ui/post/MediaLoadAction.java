/*
 * Calls the static withHideProgress with the MediaUploadHelper and name captured at creation plus
 * each Optional status emitted; no fragment is involved here.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Optional;

import rx.functions.Action1;

/**
 * Optional<?> accepts an Optional of any content type, so the status is passed on without
 * inspection.
 */
final class MediaLoadAction implements Action1<Optional<?>> {
    private final MediaUploadHelper helper;
    private final String name;

    private MediaLoadAction(MediaUploadHelper helper, String name) {
        this.helper = helper;
        this.name = name;
    }

    public static Action1<Optional<?>> create(MediaUploadHelper helper,
                                              String name) {
        return new MediaLoadAction(helper, name);
    }

    @Override
    public void call(Optional<?> status) {
        MediaUploadHelper.withHideProgress(helper, name, status);
    }
}
