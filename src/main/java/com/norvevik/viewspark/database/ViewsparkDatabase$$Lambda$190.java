/*
 * Returns the value of getUploadJob on a ViewsparkDatabase.MediaUpload as a Guava Function,
 * through one shared instance.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final /* synthetic */ class ViewsparkDatabase$$Lambda$190 implements Function {
    private static final ViewsparkDatabase$$Lambda$190 instance = new ViewsparkDatabase$$Lambda$190();

    private ViewsparkDatabase$$Lambda$190() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // A null argument throws NullPointerException here, since getUploadJob is called on it
        // directly.
        return ((ViewsparkDatabase.MediaUpload) obj).getUploadJob();
    }
}
