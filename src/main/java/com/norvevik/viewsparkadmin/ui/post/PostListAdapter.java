/*
 * Backs the post RecyclerView with a sorted map of posts that the list fragment owns and keeps
 * changing; a row's position is its rank in that map's key order. Each bind fills one
 * PostViewHolder with image, title, content, status and date. For a post whose status is
 * "uploading", it first records file sizes for local media that are not yet uploaded, then
 * subscribes to progress updates that updateUploadProgress folds into a single percentage. The
 * subscription belongs to the holder and is cancelled on rebind and on recycle. Clicks on a row go
 * to the PostSelectionListener unless the post has styled content.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.FluentIterable;
import com.norvevik.viewspark.database.DatabaseCommon;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.models.PostRepository;
import com.norvevik.viewspark.database.models.UploadProgress;
import com.norvevik.viewsparkadmin.util.MediaRenderer;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Subscription;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.PostViewHolder> {

    private Context context;
    ViewsparkDatabase database;

    private LayoutInflater inflater;
    /**
     * The same map instance the fragment mutates, so every change the fragment makes shows up here
     * after it calls notifyDataSetChanged.
     */
    SortedMap<PostListFragment.PostKey, Post> posts;
    private PostSelectionListener navigator;
    private MediaRenderer imageLoader;

    public PostListAdapter(Context context, SortedMap<PostListFragment.PostKey, Post> posts, PostSelectionListener navigator, ViewsparkDatabase database) {
        super();
        this.context = context;
        this.posts = posts;
        this.navigator = navigator;
        this.database = database;
        inflater = LayoutInflater.from(context);
        // A thumbnail renderer, used for posts whose media map is not null.
        imageLoader = MediaRenderer.builder().context(context).thumbnail(true).build();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same item_post_list layout.
        return 0;
    }

    /**
     * Creates a post view holder for the feed.
     */
    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_post_list, parent, false);
        return new PostViewHolder(view);
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set in onBindViewHolder and read in postClicked, so a click acts on whichever post the
         * holder shows at that moment.
         */
        private Post post;

        @BindView(R.id.post_title)
        TextView postTitle;

        @BindView(R.id.post_image)
        ImageView postImage;

        @BindView(R.id.post_date)
        TextView postDate;

        @BindView(R.id.post_content)
        TextView postContent;

        @BindView(R.id.post_status)
        TextView postStatus;

        @BindView(R.id.post_upload_progress)
        ProgressBar uploadProgress;

        /**
         * Progress subscription for the post currently bound; a reused holder cancels it before
         * binding another post.
         */
        private Subscription uploadSubscription;

        /**
         * Media id to latest progress. onBindViewHolder seeds it with total sizes and zero
         * uploaded bytes, and updateUploadProgress replaces entries as progress arrives.
         */
        private Map<String, UploadProgress> uploadProgressByMedia;

        public PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPost(Post post) {
            this.post = post;
        }

        @OnClick(R.id.full_post)
        void postClicked(View view) {

            // Posts with styled content cannot be edited here.
            if (post != null &&
                    post.getStyledContent() != null &&
                    post.getStyledContent().length() > 0) {
                Snackbar.make(view, R.string.error_post_cannot_be_edited, Snackbar.LENGTH_LONG).show();
                return;
            }
            Log.i("post-adapter", "Will show post details now.");
            // A null post is passed on unchanged.
            navigator.onPostSelected(post);
        }
    }

    /**
     * Binds a post to a holder.
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // SortedMap has no index lookup, so the keys are copied out in sort order and the position
        // picks one; every bind walks the whole map. For example, with keys timestamped 300, 200
        // and 100, position 1 binds the post at 200.
        PostListFragment.PostKey[] keys = new PostListFragment.PostKey[posts.size()];
        int index = 0;
        for (PostListFragment.PostKey key : posts.keySet()) {
            keys[index] = key;
            index += 1;
        }
        Post post = posts.get(keys[position]);
        holder.setPost(post);
        // Stops progress from the holder's previous post from moving this row's bar.
        if (holder.uploadSubscription != null) {
            holder.uploadSubscription.unsubscribe();
            holder.uploadSubscription = null;
        }

        // Without media, a placeholder image, center-cropped to the feed image size, is loaded
        // instead.
        if (post.getMedia() != null) {
            imageLoader.render(post, holder.postImage);
        } else {
            Picasso.with(context).load(R.drawable.placeholder_image).resizeDimen(R.dimen.post_feed_image_size, R.dimen.post_feed_image_size).centerCrop().into(holder.postImage);
        }

        // Set the post title.
        if (post.getTitle() != null) {
            holder.postTitle.setText(post.getTitle());
        } else {
            holder.postTitle.setText(R.string.not_available);
        }

        // Set the post content.
        if (post.getContent() != null) {
            holder.postContent.setVisibility(View.VISIBLE);
            holder.postContent.setText(post.getContent());
        } else {
            // The content view stays visible even with no content; it then shows the not-available
            // text.
            holder.postContent.setVisibility(View.VISIBLE);
            holder.postContent.setText(R.string.not_available);
        }

        // Set the right status.
        if (post.getStatus() != null) {
            holder.postStatus.setText(DatabaseCommon.postStatusPretty(post.getStatus()));

            // Only this status starts progress tracking; any other status resets the bar to 0 and
            // hides it.
            if (post.getStatus().equals("uploading")) {

                // Will find what to show for each media object.
                holder.uploadProgressByMedia = new HashMap<>();
                for (Map.Entry<String, Media> entry : post.getMedia().entrySet()) {
                    // Skips media whose uploaded flag is null or true, and media with no local
                    // url.
                    if (entry.getValue().getUploaded() != null && !entry.getValue().getUploaded() && entry.getValue().getLocalUrl() != null) {
                        final ContentResolver contentResolver = context.getContentResolver();
                        try {
                            UploadProgress progress = new UploadProgress();
                            progress.setUploadedBytes(0L);
                            Uri uri = Uri.parse(entry.getValue().getLocalUrl());
                            // For file URIs the size comes from the file on disk; for other
                            // schemes it comes from the OpenableColumns.SIZE column of the
                            // provider's first row. Any exception on the way, such as a URI with
                            // no scheme or no usable row, is logged and that media gets no seeded
                            // entry.
                            if (uri.getScheme().equals("file")) {
                                progress.setTotalBytes(new File(uri.getPath()).length());
                            } else {
                                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                                try {
                                    // Move to the single row before reading its size.
                                    cursor.moveToFirst();
                                    progress.setTotalBytes(cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                            holder.uploadProgressByMedia.put(entry.getKey(), progress);
                        } catch (Exception e) {
                            Log.d("post-adapter", "Upload file not found. Ignoring...");
                        }
                    }
                }

                // Only will create an observable for a post progress.
                holder.uploadSubscription = Observable.merge(
                        FluentIterable
                                .from(post.getMedia().keySet())
                                .transform(PostListAdapterLookupFunc.create(this, post))
                                .toList()
                )
                        .subscribe(
                                PostListAdapterProgressAction.create(holder),
                                PostListAdapterErrorAction.create()
                        );
            } else {
                holder.uploadProgress.setProgress(0);
                holder.uploadProgress.setVisibility(View.GONE);
            }
        } else {
            holder.postStatus.setText(R.string.not_available);
            holder.uploadProgress.setVisibility(View.GONE);
        }

        // Set the creation date.
        org.joda.time.DateTime createdOn = new org.joda.time.DateTime(post.getScheduleTime() != null ? post.getScheduleTime() : post.getCreatedOn());
        // Printed as a short date with US conventions, whatever the device locale.
        String newFormat = org.joda.time.format.DateTimeFormat.shortDate().withLocale(Locale.US).print(createdOn);
        holder.postDate.setText(newFormat);
    }

    static Observable<UploadProgress> matchPostId(PostListAdapter adapter, Post post, String mediaId) {
        // Progress is read from the pending repository, keyed by the post's id and the media id.
        return adapter.database.observeUploadProgress(PostRepository.PENDING.getValue(), post.getId(), mediaId);
    }

    /**
     * Shows the bar, stores the update, and sums bytes over all tracked media. For example, A at
     * 250 of 1000 bytes and B at 0 of 3000 bytes give 250/4000 = 6.25%, cast to 6. It needs
     * uploadProgressByMedia, which is set only on the uploading path of onBindViewHolder.
     */
    static void updateUploadProgress(PostViewHolder holder, UploadProgress progress) {
        holder.uploadProgress.setVisibility(View.VISIBLE);
        holder.uploadProgressByMedia.put(progress.getMediaId(), progress);
        long uploadedBytes = 0L;
        long totalBytes = 0L;
        for (UploadProgress mediaProgress : holder.uploadProgressByMedia.values()) {
            totalBytes += mediaProgress.getTotalBytes();
            uploadedBytes = mediaProgress.getUploadedBytes() + uploadedBytes;
        }
        // Without this guard, media whose totals are all zero would divide by zero; the bar keeps
        // its previous value instead.
        if (totalBytes > 0L) {
            holder.uploadProgress.setProgress((int) (100.0F * ((float) uploadedBytes / totalBytes)));
        }
    }

    static void logError(Throwable error) {
        Log.e("post-adapter", "Error retrieving upload progress.", error);
    }

    @Override
    public void onViewRecycled(PostViewHolder holder) {
        // Cancels a pending Picasso load so a late image is not drawn into a recycled row.
        Picasso.with(context).cancelRequest(holder.postImage);
        if (holder.uploadSubscription != null) {
            holder.uploadSubscription.unsubscribe();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row and not the post.
        return position;
    }
}
