/*
 * Guava Function that maps each post id String to the result of PostListAdapter.matchPostId for
 * the captured adapter and Post.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Post;

@lombok.AllArgsConstructor(staticName = "create")
final class PostListAdapterLookupFunc implements Function {
    private final PostListAdapter fragment;
    private final Post post;

    @Override
    public Object apply(Object _postId) {
        return PostListAdapter.matchPostId(fragment, post, (java.lang.String) _postId);
    }
}
