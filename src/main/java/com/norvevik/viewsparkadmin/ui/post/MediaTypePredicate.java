/*
 * Guava Predicate over PostTarget whose answer is the fragment's static isEmpty for the captured
 * fragment and the tested target; unlike the stateless predicates, each instance is tied to one
 * fragment.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;
import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;

final class MediaTypePredicate implements Predicate<PostTarget> {
    private final PostDetailFragment fragment;

    private MediaTypePredicate(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate<PostTarget> create(PostDetailFragment fragment) {
        return new MediaTypePredicate(fragment);
    }

    @Override
    public boolean apply(PostTarget postTarget) {
        return PostDetailFragment.isEmpty(fragment, postTarget);
    }
}
