/*
 * Maps a ViewsparkDatabase.MediaUpload to its getKey() value through one shared, stateless
 * instance.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$199 implements Function {
    private static final ViewsparkDatabase$$Lambda$199 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$199();
    }

    private ViewsparkDatabase$$Lambda$199() {}

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // getKey() is called on the cast input, so a null input throws NullPointerException rather
        // than returning null.
        return ((ViewsparkDatabase.MediaUpload) obj).getKey();
    }
}
