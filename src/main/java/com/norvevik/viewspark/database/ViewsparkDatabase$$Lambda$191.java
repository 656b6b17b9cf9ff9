/*
 * Maps a ViewsparkDatabase.MediaUpload to the value of postMediaUploadKey as a Guava Function,
 * sharing one instance that has no state.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final /* synthetic */ class ViewsparkDatabase$$Lambda$191 implements Function {
    private static final ViewsparkDatabase$$Lambda$191 instance = new ViewsparkDatabase$$Lambda$191();

    private ViewsparkDatabase$$Lambda$191() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Other argument types throw ClassCastException at this cast.
        return ViewsparkDatabase.postMediaUploadKey((ViewsparkDatabase.MediaUpload) obj);
    }
}
