package com.norvevik.viewsparkadmin.ui.post;

import java.util.List;

import rx.functions.Action1;

final class ListUpdateAction implements Action1<List> {
    private final PostDetailFragment fragment;

    private ListUpdateAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<List> create(PostDetailFragment fragment) {
        return new ListUpdateAction(fragment);
    }

    /**
     * Raw List, so element types are unchecked here. onSegmentsLoaded receives the list.
     */
    @Override
    public void call(List list) {
        fragment.onSegmentsLoaded(list);
    }
}
