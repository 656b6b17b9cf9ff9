/*
 * Action1 that casts each emitted value to LinkResponse and hands it, with the captured fragment,
 * to PostDetailFragment.handleLinkResponse.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailStatusAction implements Action1 {
    private final PostDetailFragment fragment;

    @Override
    public void call(Object _response) {
        PostDetailFragment.handleLinkResponse(fragment, (com.norvevik.viewsparkadmin.api.dto.LinkResponse) _response);
    }
}
