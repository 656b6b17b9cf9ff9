package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;
import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;

final class MediaFilterPredicate implements Predicate<PostTarget> {
    private static final MediaFilterPredicate INSTANCE = new MediaFilterPredicate();

    private MediaFilterPredicate() {
    }

    public static Predicate<PostTarget> getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a target when its own isValid accepts it. No fragment is involved.
     */
    @Override
    public boolean apply(PostTarget target) {
        return target.isValid();
    }
}
