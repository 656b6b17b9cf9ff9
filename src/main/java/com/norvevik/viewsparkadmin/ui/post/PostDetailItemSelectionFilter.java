/*
 * Guava Predicate that keeps a PostTarget when PostDetailFragment.isSelectable accepts it for the
 * captured fragment; other element types fail the cast.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Predicate;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailItemSelectionFilter implements Predicate {
    private final PostDetailFragment fragment;

    @Override
    public boolean apply(Object _item) {
        return PostDetailFragment.isSelectable(fragment, (com.norvevik.viewsparkadmin.ui.post.targets.PostTarget) _item);
    }
}
