package com.norvevik.viewsparkadmin.ui.post.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import org.viewspark.admin.R;

/**
 * Binds the holder's views by id. ban_user and delete_comment are both stored as fields and get
 * click listeners that call the holder methods of the same name.
 */
public class PostCommentsListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    private PostCommentsListAdapter.CommentViewHolder target;

    private View banUserView;
    private View deleteCommentView;

    public PostCommentsListAdapter$CommentViewHolder_ViewBinding(final PostCommentsListAdapter.CommentViewHolder target, View source) {
        this.target = target;

        View view;
        target.commentContent = butterknife.a.c_2.b(source, R.id.post_comment_content, "field 'commentContent'", TextView.class);
        target.authorAvatar = butterknife.a.c_2.b(source, R.id.post_comment_author_avatar, "field 'authorAvatar'", ImageView.class);
        target.bannedUser = butterknife.a.c_2.b(source, R.id.banned_user_label, "field 'bannedUser'", TextView.class);
        // Each clickable view is looked up once and then reused for the field and the listener, so
        // both refer to the same widget.
        view = butterknife.a.c_2.a(source, R.id.ban_user, "field 'banUser' and method 'banUser'");
        target.banUser = butterknife.a.c_2.c(view, R.id.ban_user, "field 'banUser'", TextView.class);
        banUserView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View p0) {
                target.banUser(p0);
            }
        });
        view = butterknife.a.c_2.a(source, R.id.delete_comment, "field 'deleteComment' and method 'deleteComment'");
        target.deleteComment = butterknife.a.c_2.c(view, R.id.delete_comment, "field 'deleteComment'", TextView.class);
        deleteCommentView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View p0) {
                target.deleteComment(p0);
            }
        });
    }


}
