package com.norvevik.viewspark.database.models;

import android.net.Uri;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A local file to upload as the media of the entity stored under entityNode.
 */
@Data
@Builder
@NoArgsConstructor @AllArgsConstructor
public class MediaUploadRequest {
    private Uri contentUri;
    private String entityNode;
    private String mediaType;
}
