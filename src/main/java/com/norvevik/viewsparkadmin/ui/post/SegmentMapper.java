/*
 * Single stateless Guava Function mapping each Segment to the String the fragment's static id
 * method returns for it, so one instance serves all callers.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Segment;

final class SegmentMapper implements Function<Segment, String> {
    private static final SegmentMapper INSTANCE = new SegmentMapper();

    private SegmentMapper() {

    }

    public static Function<Segment, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Segment segment) {
        return PostDetailFragment.id(segment);
    }
}
