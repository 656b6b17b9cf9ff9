/*
 * Splits a Displayable's media into a main video, a main picture and the remaining items, so
 * callers can show one lead item and then the rest by position. All the work happens in the
 * constructor; if the displayable or its media map is null, every field stays null.
 */
package com.norvevik.viewspark.database.utils;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.norvevik.viewspark.database.models.Displayable;
import com.norvevik.viewspark.database.models.Media;

public class MediaLoader<T extends Displayable> {

    private Media mainPicture;
    private Media mainVideo;
    private FluentIterable<Media> others;

    public Media getMainVideo() {
        return this.mainVideo;
    }

    public Media getMainPicture() {
        return this.mainPicture;
    }

    private T item;

    public T getItem() {
        return item;
    }

    public FluentIterable<Media> getOthers() {
        return this.others;
    }

    public MediaLoader(T  displayable) {
        this(displayable, false);
    }

    public MediaLoader(T displayable, Boolean unique) {

        if (displayable == null || displayable.getMedia() == null) {
            return;
        }

        this.item = displayable;

        MediaIterable medias = MediaIterable.from(displayable.getMedia());
        Media tmpPreview = null;

        // A video is promoted only in unique mode: its preview image becomes its thumbnail and the
        // main picture, and without a preview the first image is used; otherwise videos stay in
        // others.
        if (unique) {
            mainVideo = medias.firstOf("video").orNull();

            if (mainVideo != null) {
                tmpPreview = medias.previewFor(mainVideo).orNull();
            }

            if (mainVideo != null && tmpPreview != null) {
                mainVideo.setThumbnail(tmpPreview.getMediaUrl());
            }
        }

        mainPicture = tmpPreview != null? tmpPreview : medias.firstOf("image").orNull();

        // The filter is lazy, so each time others is iterated it compares against the current
        // mainVideo and mainPicture.
        others = medias.getItems().filter(new Predicate<Media>() {
            @Override
            public boolean apply(Media media) {

                if (media == null) {
                    return false;
                }

                return media != mainVideo & media != mainPicture;
            }
        });
    }

    public Boolean isVideo() {
        return mainVideo != null;
    }

    public Boolean hasMedia() {
        return getMainPicture() != null;
    }

    /**
     * Index 0 is the lead item and later indexes step through others; for example, a video with
     * preview b plus image c in unique mode gives get(0)=video, get(1)=c and get(2)=null.
     */
    public Media get(int index) {

        if (index == 0) {
            return isVideo() ? mainVideo : mainPicture;
        } else {
            if (others.size() > index - 1) {
                return others.get(index - 1);
            }
        }
        return null;
    }
}
