/*
 * Action1 that casts each emitted value to PostEvent and passes it, with the captured fragment, to
 * PostListFragment.handleEvent.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.PostEvent;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostListEventAction implements Action1 {
    private final PostListFragment fragment;

    @Override
    public void call(Object _event) {
        PostListFragment.handleEvent(fragment, (PostEvent) _event);
    }
}
