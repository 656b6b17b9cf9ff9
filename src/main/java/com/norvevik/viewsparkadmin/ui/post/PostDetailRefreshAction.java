/*
 * Action0 that takes no argument and calls PostDetailFragment.finishRefresh on the captured
 * fragment each time it runs.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action0;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailRefreshAction implements Action0 {
    private final PostDetailFragment fragment;

    @Override
    public void call() {
        PostDetailFragment.finishRefresh(fragment);
    }
}
