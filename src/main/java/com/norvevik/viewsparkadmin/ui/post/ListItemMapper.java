/*
 * Maps each MediaItem to a String by calling the fragment's static imageUrl with a List captured
 * at creation; the List is raw, so its elements are unchecked.
 */
package com.norvevik.viewsparkadmin.ui.post;

import java.util.List;

import rx.functions.Func1;

final class ListItemMapper implements Func1<MediaListAdapter.MediaItem, String> {
    private final List list;

    private ListItemMapper(List list) {
        this.list = list;
    }

    public static Func1<MediaListAdapter.MediaItem, String> create(List list) {
        return new ListItemMapper(list);
    }

    @Override
    public String call(MediaListAdapter.MediaItem mediaItem) {
        return PostDetailFragment.imageUrl(list, mediaItem);
    }
}
