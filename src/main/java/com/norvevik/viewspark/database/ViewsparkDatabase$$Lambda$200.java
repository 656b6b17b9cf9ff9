/*
 * Extracts getMedia() from each ViewsparkDatabase.MediaUpload, using one instance shared by all
 * callers.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$200 implements Function {
    private static final ViewsparkDatabase$$Lambda$200 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$200();
    }

    private ViewsparkDatabase$$Lambda$200() {}

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // A null input throws NullPointerException at getMedia(), and an input that is not a
        // MediaUpload throws ClassCastException.
        return ((ViewsparkDatabase.MediaUpload) obj).getMedia();
    }
}
