/*
 * Action1 bound to a single PostListAdapter.PostViewHolder that passes each emitted UploadProgress
 * to PostListAdapter.updateUploadProgress for that holder.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.UploadProgress;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostListAdapterProgressAction implements Action1 {
    private final PostListAdapter.PostViewHolder holder;

    @Override
    public void call(Object _progress) {
        PostListAdapter.updateUploadProgress(holder, (UploadProgress) _progress);
    }
}
