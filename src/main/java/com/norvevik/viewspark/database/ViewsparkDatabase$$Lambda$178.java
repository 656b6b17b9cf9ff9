/*
 * Maps a ViewsparkDatabase.MediaUpload to the value of projectUploadKey as a Guava Function, using
 * one shared instance with no state.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final /* synthetic */ class ViewsparkDatabase$$Lambda$178 implements Function {
    private static final ViewsparkDatabase$$Lambda$178 instance = new ViewsparkDatabase$$Lambda$178();

    private ViewsparkDatabase$$Lambda$178() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The cast accepts only a MediaUpload; other types throw ClassCastException.
        return ViewsparkDatabase.projectUploadKey((ViewsparkDatabase.MediaUpload) obj);
    }
}
