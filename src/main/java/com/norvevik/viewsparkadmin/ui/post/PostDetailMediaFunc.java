/*
 * Guava Function that maps each MediaListAdapter.MediaItem, with the captured fragment, to
 * whatever PostDetailFragment.prepareMediaItem returns for it.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailMediaFunc implements Function {
    private final PostDetailFragment fragment;

    @Override
    public Object apply(Object _item) {
        return PostDetailFragment.prepareMediaItem(fragment, (com.norvevik.viewsparkadmin.ui.post.MediaListAdapter.MediaItem) _item);
    }
}
