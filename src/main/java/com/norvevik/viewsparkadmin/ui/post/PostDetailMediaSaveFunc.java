/*
 * Func1 that passes each emitted MediaItem, with the captured fragment and Single, to
 * PostDetailFragment.uploadMediaItem and returns the result; it works on one item at a time, not
 * on a list.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.Single;
import rx.functions.Func1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailMediaSaveFunc implements Func1 {
    private final PostDetailFragment fragment;
    private final Single single;

    @Override
    public Object call(Object _item) {
        return PostDetailFragment.uploadMediaItem(fragment, single, (com.norvevik.viewsparkadmin.ui.post.MediaListAdapter.MediaItem) _item);
    }
}
