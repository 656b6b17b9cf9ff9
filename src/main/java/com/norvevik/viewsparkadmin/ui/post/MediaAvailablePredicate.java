package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;
import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;

final class MediaAvailablePredicate implements Predicate<PostTarget> {
    private static final MediaAvailablePredicate INSTANCE = new MediaAvailablePredicate();

    private MediaAvailablePredicate() {

    }

    public static Predicate<PostTarget> getInstance() {
        return INSTANCE;
    }

    /**
     * Holds no state, so one instance is shared. The result depends only on the target's own
     * isValid.
     */
    @Override
    public boolean apply(PostTarget target) {
        return target.isValid();
    }
}
