/*
 * Binds pending posts to swipe-reveal rows. Each holder keeps the Post it was last bound to, so
 * its click handlers pass that post to PendingPostActions. Binding closes any open swipe menu,
 * chooses the image source, and fills missing fields with placeholder strings. Picasso requests
 * are cancelled when a row is recycled.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.norvevik.viewspark.database.DatabaseCommon;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.util.MediaRenderer;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import org.viewspark.admin.R;

/**
 * Adapter over the pending post list owned by PendingPostListFragment. Row actions (publish, edit,
 * delete, tap) are handed to the PendingPostActions callbacks.
 */
public class PendingPostListAdapter extends RecyclerView.Adapter<PendingPostListAdapter.PostViewHolder> {

    ViewsparkDatabase database;

    private Context context;
    private LayoutInflater inflater;
    private List<Post> posts;
    private PendingPostActions actions;
    private MediaRenderer imageLoader;

    /**
     * The list is kept by reference, so changes made by the owner show up after a
     * notifyDataSetChanged call.
     */
    public PendingPostListAdapter(ViewsparkDatabase database, Context context, List<Post> posts, PendingPostActions actions) {
        super();
        this.database = database;
        this.context = context;
        this.posts = posts;
        this.actions = actions;
        inflater = LayoutInflater.from(context);
        // One thumbnail renderer is built for the adapter and shared by every row rather than
        // created on each bind.
        imageLoader = MediaRenderer.builder().context(context).thumbnail(true).build();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own parameters apply.
        View view = inflater.inflate(R.layout.item_pending_post_list, parent, false);
        return new PostViewHolder(view);
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on every bind, so the click handlers act on the post now shown, not the one the
         * view was first created for.
         */
        private Post post;

        @BindView(R.id.post_title)
        TextView postTitle;

        @BindView(R.id.post_image)
        ImageView postImage;

        @BindView(R.id.post_date)
        TextView postDate;

        @BindView(R.id.post_author)
        TextView postAuthor;

        @BindView(R.id.post_content)
        TextView postContent;

        @BindView(R.id.post_status)
        TextView postStatus;

        @BindView(R.id.publish)
        View publishButton;

        @BindView(R.id.actions)
        View actionsButton;

        @BindView(R.id.delete_layout)
        FrameLayout menu;

        /**
         * The whole row; a recycled holder keeps its open state until onBindViewHolder closes it.
         */
        @BindView(R.id.full_post)
        SwipeRevealLayout swipeRevealLayout;

        public PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPost(Post post) {
            this.post = post;
        }

        @OnClick(R.id.publish)
        void publishPost(View view) {
            Log.i("pending-post-adapter", "Will publish the post.");
            actions.publishPost(post);
        }

        @OnClick(R.id.actions)
        void showMenu(View view) {
            // Opens the row with animation to reveal its menu.
            swipeRevealLayout.open(true);
        }

        @OnClick(R.id.full_post)
        void postClicked(View view) {
            Log.i("pending-post-adapter", "Will show post details now.");
            actions.onPostSelected(post);
        }

        @OnClick(R.id.edit)
        void editPost(View view) {
            // The menu is closed first so the row is not left open; editing then goes through the
            // same callback as tapping the row.
            swipeRevealLayout.close(true);
            actions.onPostSelected(post);
        }

        @OnClick(R.id.delete)
        void deletePost(View view) {
            swipeRevealLayout.close(true);
            // Deletion is left to the callback; the list is not changed here, so the owner must
            // update it and notify the adapter.
            actions.deletePost(post);
        }

        @OnClick(R.id.main_layout)
        void hideMenu(View view) {
            // A tap on the main layout closes an open menu.
            swipeRevealLayout.close(true);
        }
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        Post post = posts.get(position);
        holder.setPost(post);
        // Closed without animation because a recycled holder may still be open from the post it
        // showed before.
        holder.swipeRevealLayout.close(false);

        // Posts with media go through MediaRenderer. The rest get a square placeholder sized by
        // post_feed_image_size.
        if (post.getMedia() != null) {
            imageLoader.render(post, holder.postImage);
        } else {
            Picasso.with(context).load(R.drawable.placeholder_image).resizeDimen(R.dimen.post_feed_image_size, R.dimen.post_feed_image_size).centerCrop().into(holder.postImage);
        }

        if (post.getTitle() != null) {
            holder.postTitle.setText(post.getTitle());
        } else {
            holder.postTitle.setText(R.string.not_available);
        }

        if (post.getAuthorId() != null) {
            // The raw author id is shown; no name lookup happens here.
            holder.postAuthor.setText(post.getAuthorId());
        } else {
            holder.postAuthor.setText(R.string.placeholder_author_name);
        }

        if (post.getContent() != null) {
            holder.postContent.setText(post.getContent());
        } else {
            holder.postContent.setText(R.string.not_available);
        }

        // A null status shows not_available; any other status is passed to postStatusPretty for
        // its display text.
        if (post.getStatus() != null) {
            holder.postStatus.setText(DatabaseCommon.postStatusPretty(post.getStatus()));
        } else {
            holder.postStatus.setText(R.string.not_available);
        }

        // Schedule time wins over creation time, and the date is printed with the US locale.
        Long time = post.getScheduleTime() != null ? post.getScheduleTime() : post.getCreatedOn();
        if (time != null) {
            // The milliseconds are printed in the default time zone, so near midnight the day
            // shown can differ from the UTC date.
            holder.postDate.setText(org.joda.time.format.DateTimeFormat.shortDate().withLocale(Locale.US).print(time));
        } else {
            holder.postDate.setText(R.string.not_available);
        }
    }

    @Override
    public void onViewRecycled(PostViewHolder holder) {
        // Cancels a pending Picasso load so it cannot land in an image view that now belongs to
        // another row.
        Picasso.with(context).cancelRequest(holder.postImage);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on every call, so the count follows the owner's changes once
        // it notifies the adapter.
        return posts.size();
    }
}
