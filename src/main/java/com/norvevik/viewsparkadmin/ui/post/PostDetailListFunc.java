/*
 * Func1 that returns PostDetailFragment.uploadMediaList applied to the captured Single and each
 * emitted media list.
 */
package com.norvevik.viewsparkadmin.ui.post;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailListFunc implements Func1 {
    private final Single single;

    @Override
    public Object call(Object _media) {
        return PostDetailFragment.uploadMediaList(single, (List) _media);
    }
}
