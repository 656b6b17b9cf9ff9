package com.norvevik.viewspark.database.models;

import lombok.Data;

/**
 * Progress of one media upload, from the UPLOAD_PROGRESS broadcasts.
 */
@Data
public class UploadProgress {
    private String entityNode;
    private String entityId;
    private String mediaId;
    private long totalBytes;
    private long uploadedBytes;
}
