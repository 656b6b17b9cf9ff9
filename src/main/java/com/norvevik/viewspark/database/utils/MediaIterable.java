/*
 * Turns a map of Media keyed by id into a queryable sequence: from() copies each map key into its
 * Media's id and exposes the values, then the instance methods find media by type or locate a
 * video's preview by id. A null or empty map gives an empty sequence, not null, so queries on it
 * return false or absent. hasAnyValid checks a raw map directly without building an instance.
 */
package com.norvevik.viewspark.database.utils;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.norvevik.viewspark.database.models.Media;

import java.util.Collections;
import java.util.Map;

public class MediaIterable {

    private FluentIterable<Media> items;

    public FluentIterable<Media> getItems() {
        return items;
    }

    public void setItems(FluentIterable<Media> items) {
        this.items = items;
    }

    public MediaIterable() {
        items = FluentIterable.from(Collections.<Media>emptyList());
    }

    public static MediaIterable from(Map<String, Media> media) {

        final MediaIterable it = new MediaIterable();

        if (media != null && !media.isEmpty()) {

            for (final Map.Entry<String, Media> stringMediaEntry : media.entrySet()) {
                // This changes the caller's Media objects, and previewFor later depends on these
                // ids.
                stringMediaEntry.getValue().setId(stringMediaEntry.getKey());
            }

            it.setItems(FluentIterable.from(media.values()));
        }

        return it;
    }

    public Boolean hasAny(final String type) {
        return items.anyMatch(new Predicate<Media>() {
            @Override
            public boolean apply(Media media) {
                return type.equals(media.getType());
            }
        });
    }

    public static Boolean hasAnyValid(final String type, final Map<String, Media> media) {

        if (media == null || media.isEmpty()) {
            return false;
        }

        return FluentIterable.from(media.values()).anyMatch(new Predicate<Media>() {
            @Override
            public boolean apply(Media media) {
                // Here valid means the type matches and the media URL is non-empty.
                return type.equals(media.getType()) && !media.getMediaUrl().isEmpty();
            }
        });
    }

    public Optional<Media> firstOf(final String type) {

        return items.firstMatch(new Predicate<Media>() {
            @Override
            public boolean apply(Media media) {
                return type.equals(media.getType());
            }
        });
    }

    public Optional<Media> previewFor(final Media media) {

        final String previewId = media.getPreviewId();

        return items.firstMatch(new Predicate<Media>() {
            @Override
            public boolean apply(Media input) {
                // Only from() fills in ids, so items given through setItems must already carry
                // them; the result is absent when no id matches previewId.
                return input.getId().equals(previewId);
            }
        });
    }
}
