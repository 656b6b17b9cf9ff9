/*
 * Guava Predicate that keeps a Segment when PostDetailFragment.matchesSegment accepts it against
 * the query string captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Segment;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailSegmentFilter implements Predicate {
    private final String query;

    @Override
    public boolean apply(Object _segment) {
        return PostDetailFragment.matchesSegment(query, (Segment) _segment);
    }
}
