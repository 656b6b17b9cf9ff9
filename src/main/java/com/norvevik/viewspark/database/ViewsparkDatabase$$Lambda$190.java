package com.norvevik.viewspark.database;

import com.google.a.a.c_2;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$190 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$190 instance = new ViewsparkDatabase$$Lambda$190();

    private ViewsparkDatabase$$Lambda$190() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Returns the upload job of a ViewsparkDatabase.MediaUpload.
        return ((ViewsparkDatabase.MediaUpload) obj).getUploadJob();
    }
}
