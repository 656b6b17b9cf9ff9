package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;

/**
 * Shared stateless predicate that delegates to isValid. Elements that are not PostTargets
 * fail the cast with ClassCastException.
 */
final class PostDetailSearchItemFilter implements Predicate {
    private static final PostDetailSearchItemFilter INSTANCE = new PostDetailSearchItemFilter();

    private PostDetailSearchItemFilter() {}

    public static Predicate create() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object _item) {
        return ((com.norvevik.viewsparkadmin.ui.post.targets.PostTarget) _item).isValid();
    }
}
