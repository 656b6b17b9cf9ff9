package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;

/**
 * Shared stateless predicate that keeps only PostTargets accepted by isValid. Other types
 * throw on the cast.
 */
final class PostDetailItemFilter implements Predicate {
    private static final PostDetailItemFilter INSTANCE = new PostDetailItemFilter();

    private PostDetailItemFilter() {}

    public static Predicate create() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object _item) {
        return ((com.norvevik.viewsparkadmin.ui.post.targets.PostTarget) _item).isValid();
    }
}
