/*
 * Holds one media item's remote and local URLs, preview links, and upload and processing flags as
 * a Firebase database model; Lombok generates accessors, a builder and constructors. The id is
 * kept out of the stored properties. It is Serializable so the object can be passed whole.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;

import com.google.common.base.Strings;
import com.google.firebase.database.Exclude;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@Builder
@NoArgsConstructor @AllArgsConstructor
public class Media implements Identifiable, Serializable {

    @Exclude
    private String id;
    private String type;
    private String mediaUrl;
    private String localUrl;
    private String extension;
    private String thumbnail;
    private String playPreview;
    private String mmsImageUrl;
    private String gifThumbnailUrl;
    private String gifPreviewUrl;
    @Setter @Getter
    private Boolean uploaded;
    private Boolean processed;
    private Boolean defaultMedia;
    private Long uploadTime;

    @Override
    @Exclude
    public String getId() {
        return id;
    }

    /**
     * Uses the same Uri string as both mediaUrl and thumbnail, marks the item uploaded and
     * processed, and fixes the extension to "jpg" whatever the Uri points to.
     */
    public static Media of(Uri uri, String type) {
        return Media.builder().type(type).mediaUrl(uri.toString()).thumbnail
                (uri.toString()).uploaded(true).processed(true).extension("jpg").build();
    }

    @Exclude
    public String getPreviewId() {
        // Example: id "abc" gives "abc__preview"; null when Strings.isNullOrEmpty(id) is true.
        return !Strings.isNullOrEmpty(getId()) ? getId() + "__preview" : null;
    }

    @Exclude
    public String getMainOrLocalUrl() {
        // An empty or null mediaUrl falls back to localUrl, which may itself be null.
        return !Strings.isNullOrEmpty(mediaUrl) ? mediaUrl : localUrl;
    }
}
