/*
 * A stateless Guava Function that sends each ViewsparkDatabase.MediaUpload to editedPostUploadJob.
 * lambdaFactory$ always returns the single instance made in the static block.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$198 implements Function {
    private static final ViewsparkDatabase$$Lambda$198 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$198();
    }

    private ViewsparkDatabase$$Lambda$198() {}

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a MediaUpload or null, or ClassCastException is thrown.
        return ViewsparkDatabase.editedPostUploadJob((ViewsparkDatabase.MediaUpload) obj);
    }
}
