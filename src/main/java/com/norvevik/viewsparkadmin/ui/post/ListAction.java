/*
 * Delivers each emitted list of MediaListAdapter.MediaItem to the fragment's onSuccess; as an
 * Action1 it fits an Rx success callback and holds the fragment strongly while referenced.
 */
package com.norvevik.viewsparkadmin.ui.post;

import java.util.List;

import rx.functions.Action1;

final class ListAction implements Action1<List<MediaListAdapter.MediaItem>> {
    private final PostDetailFragment fragment;

    private ListAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<List<MediaListAdapter.MediaItem>> create(PostDetailFragment fragment) {
        return new ListAction(fragment);
    }

    @Override
    public void call(List<MediaListAdapter.MediaItem> mediaItems) {
        fragment.onSuccess(mediaItems);
    }
}
