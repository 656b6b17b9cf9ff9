/*
 * Forwards each CloneResponse received as an Action1 to the fragment's withMessage, unchanged; the
 * only state is the fragment reference set once in the constructor.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.dto.CloneResponse;

import rx.functions.Action1;

final class ResponseAction implements Action1<CloneResponse> {
    private final PostDetailFragment fragment;

    private ResponseAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<CloneResponse> create(PostDetailFragment fragment) {
        return new ResponseAction(fragment);
    }

    @Override
    public void call(CloneResponse cloneResponse) {
        fragment.withMessage(cloneResponse);
    }
}
