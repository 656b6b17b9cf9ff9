/*
 * A Func1 from MediaUploadRequest to MediaUploadRequest that hands each request, together with a
 * MediaItem fixed at creation, to the fragment's static withNoTrimRequest and emits whatever that
 * returns.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.MediaUploadRequest;

import rx.functions.Func1;

final class MediaUploadRequestMapper implements Func1<MediaUploadRequest,MediaUploadRequest> {
    private final MediaListAdapter.MediaItem adapter;

    private MediaUploadRequestMapper(MediaListAdapter.MediaItem adapter) {
        this.adapter = adapter;
    }

    public static Func1<MediaUploadRequest, MediaUploadRequest> create(MediaListAdapter.MediaItem adapter) {
        return new MediaUploadRequestMapper(adapter);
    }

    @Override
    public MediaUploadRequest call(MediaUploadRequest mediaUploadRequest) {
        return PostDetailFragment.withNoTrimRequest(adapter, mediaUploadRequest);
    }
}
