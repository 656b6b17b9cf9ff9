/*
 * Fills a RecyclerView with preview tiles for a list of MediaItem entries, with one extra "add
 * photo" tile at the end when showAddItem is set. Each holder inflates item_media and gets its
 * preview ImageView through ButterKnife. On bind it receives the item for its position (null for
 * the extra tile) and passes that item to the listener when tapped. Media waiting to be uploaded
 * loads from its content URI with Picasso, stored media goes through a MediaRenderer built in
 * preview mode, and recycled holders cancel any pending Picasso load.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.MediaUploadRequest;
import com.norvevik.viewsparkadmin.util.MediaRenderer;
import com.squareup.picasso.Picasso;

import java.util.List;

import lombok.Data;

import org.viewspark.admin.R;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    private boolean showAddItem;
    private List<MediaItem> items;
    private MediaItemListener listener;
    private MediaRenderer imageLoader;

    public interface MediaItemListener {
        void onMediaItemTapped(MediaItem mediaItem);
    }

    @Data
    public static class MediaItem {
        private String mediaId;
        private Media media;
        private MediaUploadRequest newMedia;
    }

    public MediaListAdapter(Context context, boolean showAddItem, List<MediaItem> items, MediaItemListener listener) {
        this.context = context;
        this.showAddItem = showAddItem;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        imageLoader = MediaRenderer.builder()
                .context(context)
                .preview(true)
                .build();
    }

    @Override
    public MediaItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(MediaItemHolder holder) {
        releaseItemHolder(holder);
    }

    @Override
    public void onBindViewHolder(MediaItemHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public MediaItemHolder createItemHolder(ViewGroup parent, int viewType)  {
        View view = inflater.inflate(R.layout.item_media, parent, false);
        return new MediaItemHolder(view);
    }

    public void bindItemHolder(MediaItemHolder holder, int position)  {
        // The position after the last item is the "add photo" tile
        if (position == items.size()) {
            // A null item means a tap on this tile reaches the listener as
            // onMediaItemTapped(null).
            holder.setItem(null);
            Picasso.with(context)
                    .load(R.drawable.ic_add_photo)
                    .resizeDimen(R.dimen.post_feed_image_size, R.dimen.post_feed_image_size)
                    .centerCrop()
                    .into(holder.preview);
        }
        else {
            MediaItem item = items.get(position);
            holder.setItem(item);

            if (item.getNewMedia() != null) {
                Picasso.with(context)
                        .load(item.getNewMedia().getContentUri())
                        .into(holder.preview);
            }
            else if (item.getMedia() != null) {
                imageLoader.renderMedia(item.getMedia(), holder.preview);
            }
        }
    }

    public void releaseItemHolder(MediaItemHolder holder) {
        // Cancels a Picasso load still aimed at this ImageView, so a late result cannot land in a
        // holder that has been reused for another position.
        Picasso.with(context).cancelRequest(holder.preview);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // With showAddItem true and three items the count is 4, and position 3 is the add tile.
        // With showAddItem false, bindItemHolder never sees position == items.size().
        return items.size() + (showAddItem ? 1 : 0);
    }

    class MediaItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.preview) ImageView preview;

        private MediaItem item;

        public MediaItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setItem(MediaItem item) {
            this.item = item;
        }

        @OnClick(R.id.preview) void imageTapped(View view) {
            listener.onMediaItemTapped(item);
        }
    }
}
