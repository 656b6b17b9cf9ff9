/*
 * A Func1 for Rx map steps that turns a whole list of MediaItem into a list of String by
 * delegating to the fragment's posterName; the mapping itself lives entirely in that method.
 */
package com.norvevik.viewsparkadmin.ui.post;

import java.util.List;

import rx.functions.Func1;

final class ListResultMapper implements Func1<List<MediaListAdapter.MediaItem>, List<String>> {
    private final PostDetailFragment fragment;

    private ListResultMapper(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<List<MediaListAdapter.MediaItem>, List<String>> create(PostDetailFragment fragment) {
        return new ListResultMapper(fragment);
    }

    @Override
    public List<String> call(List<MediaListAdapter.MediaItem> mediaItems) {
        return fragment.posterName(mediaItems);
    }
}
