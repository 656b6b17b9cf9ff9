/*
 * Shared, stateless Func1 that wraps each Post in Guava's Optional, so a null Post becomes an
 * absent Optional instead of a null emission.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Post;

import rx.functions.Func1;

final class PostDocumentMapper implements Func1<Post, Optional<Post>> {
    private static final PostDocumentMapper INSTANCE = new PostDocumentMapper();

    private PostDocumentMapper() {

    }

    public static Func1<Post, Optional<Post>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Optional<Post> call(Post post) {
        return Optional.fromNullable(post);
    }
}
