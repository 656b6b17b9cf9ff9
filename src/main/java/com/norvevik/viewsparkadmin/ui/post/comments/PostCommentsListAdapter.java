/*
 * Shows a post's comments in a RecyclerView with a single row type. It reads from the list passed
 * in and keeps that reference, so the owner changes the list and then calls the notify methods.
 * Each row shows a circular avatar, the author name in bold followed by the comment, and ban and
 * delete labels. When the context is a MainActivity, those labels depend on whether the session is
 * collaborator or above. Taps go to CommentActionsListener with the bound comment or its author.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.util.MediaRenderer;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.viewspark.admin.R;

/**
 * Simple adapter for the comments list of a Post.
 */

public class PostCommentsListAdapter extends RecyclerView.Adapter<PostCommentsListAdapter.CommentViewHolder> {

    /**
     * This is the same List object the owner holds; the adapter never copies or reassigns it, and
     * getItemCount reads it on each call.
     */
    private List<Comment> comments;
    private MediaRenderer avatarLoader;
    private LayoutInflater inflater;
    private CommentActionsListener listener;
    private Context context;

    public PostCommentsListAdapter(Context context, List<Comment> comments,
                                   CommentActionsListener listener) {
        // comments must not be null, because its size is read here.
        Log.d("comments-adapter", String.format("Updating/Binding %d items", comments.size()));
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // One renderer is built per adapter and reused for every row's avatar, cropped to a circle
        // and resized.
        this.avatarLoader = MediaRenderer.builder().context(context).circleImage(true)
                .resizing(true).build();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    public CommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_post_comments, parent, false);
        return new CommentViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindComment(holder, position);
    }

    /**
     * Visibility is reset on every bind because holders are reused; otherwise a row that showed a
     * banned author would keep the banned label for a later author.
     */
    public void bindComment(CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.setComment(comment);
        Log.d("comments-adapter", String.format("Comment to bind: %s", comment.getContent()));

        avatarLoader.render(comment.getAuthor(), holder.authorAvatar);

        String authorName = context.getString(R.string.placeholder_author_name);
        // Any context other than MainActivity counts as allowed to moderate; inside MainActivity,
        // the session's role decides.
        boolean canModerate = !(context instanceof MainActivity)
                || ((MainActivity) context).sessionManager.isCollaboratorOrAbove();
        holder.banUser.setVisibility(canModerate ? View.VISIBLE : View.INVISIBLE);
        holder.bannedUser.setVisibility(View.GONE);
        if (comment.getAuthor() != null) {
            Donor author = comment.getAuthor();
            // A null author, or a null display name, leaves the placeholder string as the shown
            // name.
            authorName = author.getNameToShow() != null ? author.getNameToShow() : authorName;

            // A banned author hides the ban label even for moderators and shows the banned label
            // instead.
            if ("banned".equals(author.getStatus())) {
                holder.banUser.setVisibility(View.INVISIBLE);
                holder.bannedUser.setVisibility(View.VISIBLE);
            }
        }

        // Text is set when content is present and cleared otherwise.
        if (comment.getContent() != null) {
            // Both parts are HTML-escaped before Html.fromHtml, so markup in a name or comment
            // shows literally. For example, author "Ann" and content "a<b" give "<b><font
            // color='#262626'>Ann</font></b> a&lt;b".
            String commentContent = formatAuthorName(authorName) + " "
                    + TextUtils.htmlEncode(comment.getContent());
            holder.commentContent.setVisibility(View.VISIBLE);
            holder.commentContent.setText(Html.fromHtml(commentContent));
        } else {
            holder.commentContent.setText("");
        }
    }

    /**
     * Escapes the name, then wraps it in bold dark gray markup for Html.fromHtml.
     */
    private String formatAuthorName(String authorName) {
        return "<b><font color='#262626'>" + TextUtils.htmlEncode(authorName) + "</font></b>";
    }

    public void cancelAvatarLoad(CommentViewHolder holder) {
        Picasso.with(context).cancelRequest(holder.authorAvatar);
    }

    /**
     * Cancelling the Picasso request for the avatar view keeps a slow download for an old row from
     * landing in the reused one.
     */
    @Override
    public void onViewRecycled(CommentViewHolder holder) {
        cancelAvatarLoad(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when an earlier comment is removed.
        return position;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ban_user)
        TextView banUser;
        @BindView(R.id.banned_user_label)
        TextView bannedUser;
        @BindView(R.id.delete_comment)
        TextView deleteComment;
        @BindView(R.id.post_comment_content)
        TextView commentContent;
        @BindView(R.id.post_comment_author_avatar)
        ImageView authorAvatar;
        private Context context;
        private Comment comment;

        /**
         * Sets ban and delete visibility once, from the role. bindComment later resets only the
         * ban label, so the delete label keeps this setting for the holder's whole life.
         */
        public CommentViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;

            if (context instanceof MainActivity
                    && !((MainActivity) context).sessionManager.isCollaboratorOrAbove()) {
                banUser.setVisibility(View.INVISIBLE);
                deleteComment.setVisibility(View.INVISIBLE);
            } else {
                banUser.setVisibility(View.VISIBLE);
                deleteComment.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Called from bindComment, so the click handlers act on the row's current comment.
         */
        public void setComment(Comment comment) {
            this.comment = comment;
        }

        /**
         * Passes the bound comment and this.getAdapterPosition() to the listener, which does the delete.
         */
        @OnClick(R.id.delete_comment)
        void deleteComment(View view) {
            Log.i("comments-adapter", "Will show Delete Comment (and/or Ban User) confirmation");
            listener.onCommentAction(comment, this.getAdapterPosition());
        }

        /**
         * Passes the author of the bound comment rather than a position; the listener decides what
         * to do.
         */
        @OnClick(R.id.ban_user)
        void banUser(View view) {
            Log.i("comments-adapter", "Will ban user confirmation");
            listener.onDonorAction(comment.getAuthor());
        }
    }
}
