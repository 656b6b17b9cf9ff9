/*
 * Shared stateless Comparator for PostTarget items that leaves the ordering to
 * PostDetailFragment.comparePostTargets; both arguments are cast, so any other element type throws
 * ClassCastException while sorting.
 */
package com.norvevik.viewsparkadmin.ui.post;

import java.util.Comparator;

final class PostDetailItemComparator implements Comparator {
    private static final PostDetailItemComparator INSTANCE = new PostDetailItemComparator();

    private PostDetailItemComparator() {}

    public static Comparator create() {
        return INSTANCE;
    }

    @Override
    public int compare(Object _left, Object _right) {
        return PostDetailFragment.comparePostTargets((com.norvevik.viewsparkadmin.ui.post.targets.PostTarget) _left, (com.norvevik.viewsparkadmin.ui.post.targets.PostTarget) _right);
    }
}
