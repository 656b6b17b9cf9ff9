package com.norvevik.viewsparkadmin.ui.post;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Each swipe-to-refresh calls fragment.refresh(). It keeps a strong reference to the fragment.
 */
@lombok.AllArgsConstructor(staticName = "create")
final class PostListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final PostListFragment fragment;

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
