/*
 * Guava Predicate that keeps a PostTarget when the fragment's static isVisible, given the captured
 * fragment and the target, returns true; each instance serves one fragment.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;
import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;

final class MediaVisiblePredicate implements Predicate<PostTarget> {
    private final PostDetailFragment fragment;

    private MediaVisiblePredicate(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate<PostTarget> create(PostDetailFragment fragment) {
        return new MediaVisiblePredicate(fragment);
    }

    @Override
    public boolean apply(PostTarget target) {
        return PostDetailFragment.isVisible(fragment, target);
    }
}
