/*
 * Action1 that passes each DonorResponse, with the captured fragment and flag, to
 * PostDetailFragment.handleDonorResponse.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailResultAction implements Action1 {
    private final PostDetailFragment fragment;
    /**
     * The flag is a boxed Boolean, so a null can be captured and is passed on as is.
     */
    private final Boolean flag;

    @Override
    public void call(Object _response) {
        PostDetailFragment.handleDonorResponse(fragment, flag, (com.norvevik.viewsparkadmin.api.dto.DonorResponse) _response);
    }
}
