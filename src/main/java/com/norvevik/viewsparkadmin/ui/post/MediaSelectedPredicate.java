package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;
import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;

final class MediaSelectedPredicate implements Predicate<PostTarget> {
    private static final MediaSelectedPredicate INSTANCE = new MediaSelectedPredicate();

    private MediaSelectedPredicate() {

    }

    public static Predicate<PostTarget> getInstance() {
        return INSTANCE;
    }

    /**
     * A Guava Predicate with no state, shared by all callers. The decision comes entirely from
     * isValid on the target.
     */
    @Override
    public boolean apply(PostTarget target) {
        return target.isValid();
    }
}
