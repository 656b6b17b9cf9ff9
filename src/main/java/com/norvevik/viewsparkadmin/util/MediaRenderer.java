/*
 * Loads an item's main picture, or a single Media, into an ImageView with Picasso. Settings come
 * from the nested Builder: circle crop, resize to the view, thumbnails, video and placeholder.
 * render wraps a Displayable in a new MediaLoader, and renderMediaLoader falls back to a stock
 * placeholder image when the loader has no main picture. The private renderMedia picks a URL,
 * applies the placeholder and transform, then sizes the request either to the view's current size
 * or with fit and center crop. The last loader used is kept in a field, and renderMedia reads it
 * only for a log message.
 */
package com.norvevik.viewsparkadmin.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.norvevik.viewspark.database.models.Displayable;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.utils.MediaLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.viewspark.admin.R;

public class MediaRenderer {

    private Context context;

    /**
     * Boxed flags such as this one are unboxed in renderMedia, so they must not be null.
     */
    private Boolean circleImage;

    private Boolean resizing;

    private Boolean thumbnails;

    private Boolean withVideo;

    /**
     * 0 means no placeholder is set on the Picasso request.
     */
    private int placeholderRef;

    /**
     * Replaced by every renderDisplayable and renderMediaLoader call, so it holds the loader of
     * the most recent render.
     */
    private MediaLoader mediaLoader;

    /**
     * The constructor always overwrites this initial value with its logTag argument.
     */
    private String logTag = "MediaRenderer";

    /**
     * Package-private; code outside the package gets instances through builder().build().
     */
    MediaRenderer(Context context, Boolean circleImage, Boolean resizing, Boolean thumbnails, Boolean withVideo, int placeholderRef, MediaLoader mediaLoader, String logTag) {
        this.context = context;
        this.circleImage = circleImage;
        this.resizing = resizing;
        this.thumbnails = thumbnails;
        this.withVideo = withVideo;
        this.placeholderRef = placeholderRef;
        this.mediaLoader = mediaLoader;
        this.logTag = logTag;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Uses the withVideo and thumbnails values fixed at build time.
     */
    public <T extends Displayable> void render(T Displayable, ImageView imageView) {
        renderDisplayable(Displayable, imageView, withVideo, thumbnails);
    }

    public <T extends Displayable> void renderDisplayable(T Displayable, ImageView imageView, Boolean withVideo, Boolean thumbnails) {
        // A new MediaLoader is built for every call and also stored in the field.
        this.mediaLoader = new MediaLoader(Displayable, withVideo);
        renderMediaLoader(mediaLoader, imageView, withVideo, thumbnails);

    }

    public void renderMediaLoader(MediaLoader mediaLoader, ImageView imageView, Boolean withVideo, Boolean thumbnails) {
        this.mediaLoader = mediaLoader;

        // With no main picture the stock placeholder_image is loaded at post_feed_image_size,
        // center-cropped. The configured placeholder and circle settings are not applied to it.
        if (null == mediaLoader.getMainPicture()) {
            Log.d(logTag, "Nothing to be rendered. Empty MediaSet or Null Item");
            Picasso.with(context)
                    .load(R.drawable.placeholder_image)
                    .resizeDimen(R.dimen.post_feed_image_size, R.dimen.post_feed_image_size)
                    .centerCrop()
                    .into(imageView);
            return;
        }

        renderMedia(mediaLoader.getMainPicture(), imageView, thumbnails);
    }

    public void renderMedia(Media media, ImageView imageView) {
        renderMedia(media, imageView, thumbnails);
    }

    private void renderMedia(Media media, ImageView imageView, Boolean thumbnails) {

        String imageUrl;

        // Source preference: the thumbnail (only when thumbnails is set), then the media URL, then
        // the local URL, each checked with Strings.isNullOrEmpty.
        if (thumbnails && !com.google.common.base.Strings.isNullOrEmpty(media.getThumbnail())) {
            imageUrl = media.getThumbnail();
        } else if (!com.google.common.base.Strings.isNullOrEmpty(media.getMediaUrl())) {
            imageUrl = media.getMediaUrl();
        } else {
            imageUrl = media.getLocalUrl();
        }

        // The URL is empty only when all three sources are empty. The log then names the stored
        // loader's item if a loader was set, otherwise the media, and imageView is left as it was.
        if (com.google.common.base.Strings.isNullOrEmpty(imageUrl)) {
            Log.e(logTag, "No image found for " + (mediaLoader != null ? mediaLoader.getItem() : media));
            return;
        }

        RequestCreator requestCreator = Picasso.with(context)
                .load(imageUrl);

        if (placeholderRef != 0) {
            requestCreator.placeholder(placeholderRef);
        }


        // CircleTransform is applied to the loaded bitmap through Picasso's transform hook.
        if (circleImage) {
            requestCreator.transform(new CircleTransform());
        }

        int width = 0;
        int height = 0;
        Boolean resized = false;

        if (resizing) {
            width = imageView.getWidth();
            height = imageView.getHeight();
            // resized is true only when the view has been laid out with both sides positive. For
            // example, a 0x0 view before layout falls back to fit().centerCrop().
            resized = height > 0 & width > 0;
        }


        // resized can only be true when resizing is, so this is the same as testing resized alone.
        if (resized & resizing) {
            Log.d(logTag, String.format("Trying to Resize to: %d, %d", width, height));
            requestCreator.resize(width, height);
        } else {
            // Picasso's fit waits until the ImageView has a size and then scales to it; centerCrop
            // fills that size.
            requestCreator.fit().centerCrop();
        }


        // Any exception thrown while starting the request is logged with its URL instead of being
        // propagated.
        try {
            requestCreator.into(imageView);
        } catch (Exception e) {
            Log.e(logTag, "Not able to render a valid image from " + imageUrl);
        }
    }

    /**
     * Builder to ease creating  MediaRender objects
     */
    public static class Builder {

        private Context context;

        /**
         * Defaults give a square image loaded at full size with fit and center crop, no thumbnail,
         * no video and no placeholder.
         */
        private Boolean circleImage = false;

        private Boolean resizing = false;

        private Boolean thumbnails = false;

        private Boolean withVideo = false;

        private int placeholderRef = 0;

        private MediaLoader mediaLoader;

        private String logTag;

        Builder() {
        }

        public Builder placeholder(int placeholderRef) {
            this.placeholderRef = placeholderRef;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Alias of context.
         */
        public Builder with(Context context) {
            return context(context);
        }

        public Builder circleImage(Boolean circleImage) {
            this.circleImage = circleImage;
            return this;
        }

        /**
         * Alias of circleImage.
         */
        public Builder roundImage(Boolean roundImage) {
            return circleImage(roundImage);
        }

        public Builder resizing(Boolean resizing) {
            this.resizing = resizing;
            return this;
        }

        /**
         * Fit and center crop are what renderMedia does when it is not resizing to the view.
         */
        public Builder fit(Boolean fit) {
            return resizing(!fit);
        }

        public Builder centerCrop(Boolean centerCrop) {
            // Same inversion as fit: centerCrop(true) turns resizing off.
            return resizing(!centerCrop);
        }

        public Builder thumbnail(Boolean thumbnails) {
            this.thumbnails = thumbnails;
            return this;
        }

        /**
         * Alias of thumbnail.
         */
        public Builder preview(Boolean preview) {
            return thumbnail(preview);
        }

        /**
         * Picasso's memory and disk caches are always used, so there is nothing to set.
         */
        public Builder useCache(Boolean useCache) {
            return this;
        }

        public Builder setWithVideo(Boolean withVideo) {
            this.withVideo = withVideo;
            return this;
        }

        @Override
        public String toString() {
            return "MediaRenderer.Builder(context=" + this.context + ", circleImage=" + this.circleImage + ", resizing=" + this.resizing + ", thumbnails=" + this.thumbnails + ", withVideo=" + this.withVideo + ", placeHolderRef=" + this.placeholderRef + ", mediaSet=" + this.mediaLoader + ", LOG_TAG=" + this.logTag + ")";
        }

        public MediaRenderer build() {
            // Passes the builder's current values, so one builder can produce several renderers.
            return new MediaRenderer(this.context, this.circleImage, this.resizing, this.thumbnails, this.withVideo, this.placeholderRef, this.mediaLoader, this.logTag);
        }
    }
}
