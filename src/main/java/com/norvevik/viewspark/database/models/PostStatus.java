/*
 * Post states held as plain lowercase strings, so a stored status such as "draft" matches DRAFT by
 * string equality. Lint limits String fields and parameters marked @PostStatus to the listed
 * constants.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: lint checks these values at build time only, never at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // A new status needs both a constant below and an entry in this list, or lint flags its
        // use.
        PostStatus.DRAFT,
        PostStatus.ONHOLD,
        PostStatus.UPLOADING,
        PostStatus.PROCESSING,
        PostStatus.READY,
        PostStatus.DELIVERING,
        PostStatus.DELIVERED,
        PostStatus.DELETED
})
public @interface PostStatus {
    public static final String DRAFT = "draft";
    public static final String ONHOLD = "onhold";
    public static final String UPLOADING = "uploading";
    public static final String PROCESSING = "processing";
    public static final String READY = "ready";
    public static final String DELIVERING = "delivering";
    public static final String DELIVERED = "delivered";
    public static final String DELETED = "deleted";
}
