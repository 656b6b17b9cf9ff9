/*
 * Shared stateless Guava Function that maps each Segment to PostDetailFragment.segmentKey of it;
 * one instance serves every caller, and inputs that are not Segments fail the cast.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Segment;

final class PostDetailSegmentFunc implements Function {
    private static final PostDetailSegmentFunc INSTANCE = new PostDetailSegmentFunc();

    private PostDetailSegmentFunc() {}

    public static Function create() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object _segment) {
        return PostDetailFragment.segmentKey((Segment) _segment);
    }
}
