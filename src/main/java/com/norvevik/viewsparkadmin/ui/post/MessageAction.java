/*
 * Lets an Rx stream of TitleLength values drive the fragment: the action is built per fragment
 * through create and holds it strongly for as long as the action itself is referenced.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.dto.TitleLength;

import rx.functions.Action1;

final class MessageAction implements Action1<TitleLength> {
    private final PostDetailFragment fragment;

    private MessageAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<TitleLength> create(PostDetailFragment fragment) {
        return new MessageAction(fragment);
    }

    /**
     * Feeds each TitleLength to applyTitleLength. Nothing else happens in this action.
     */
    @Override
    public void call(TitleLength titleLength) {
        fragment.applyTitleLength(titleLength);
    }
}
