/*
 * Connects one comment row's views to a CommentViewHolder. The constructor looks up each required
 * view by id, stores it in the holder's fields, and sends taps on the ban and delete labels to the
 * holder's banUser and deleteComment methods. unbind undoes this, so the binder keeps the two
 * clicked views in order to remove their listeners.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import org.viewspark.admin.R;

public class PostCommentsListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    private PostCommentsListAdapter.CommentViewHolder target;

    private View banUserView;
    private View deleteCommentView;

    public PostCommentsListAdapter$CommentViewHolder_ViewBinding(final PostCommentsListAdapter.CommentViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the row layout or the view has another
        // type; the quoted text names the field in that error.
        target.commentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.post_comment_content, "field 'commentContent'", TextView.class);
        target.authorAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.post_comment_author_avatar, "field 'authorAvatar'", ImageView.class);
        target.bannedUser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banned_user_label, "field 'bannedUser'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ban_user, "field 'banUser' and method 'banUser'");
        target.banUser = butterknife.internal.Utils.castView(view, R.id.ban_user, "field 'banUser'", TextView.class);
        banUserView = view;
        // DebouncingOnClickListener drops taps that come too quickly after one another, so a
        // double tap starts one action, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.banUser(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.delete_comment, "field 'deleteComment' and method 'deleteComment'");
        target.deleteComment = butterknife.internal.Utils.castView(view, R.id.delete_comment, "field 'deleteComment'", TextView.class);
        deleteCommentView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteComment(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostCommentsListAdapter.CommentViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentContent = null;
        target.authorAvatar = null;
        target.bannedUser = null;
        target.banUser = null;
        target.deleteComment = null;

        // Removing the listeners drops their reference to the holder, so the views no longer keep
        // it alive.
        banUserView.setOnClickListener(null);
        banUserView = null;
        deleteCommentView.setOnClickListener(null);
        deleteCommentView = null;
    }
}
