package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

/**
 * Forwards each event to applyConfiguration; an input of the wrong type fails the cast.
 */
@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailEventAction implements Action1 {
    private final PostDetailFragment fragment;

    @Override
    public void call(Object _event) {
        fragment.applyConfiguration((com.google.common.base.Optional) _event);
    }
}
