package com.norvevik.viewspark.database;

import com.google.a.a.c_2;

final class ViewsparkDatabase$$Lambda$200 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$200 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$200();
    }

    private ViewsparkDatabase$$Lambda$200() {}

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The argument is dereferenced directly, so a null MediaUpload throws
        // NullPointerException.
        return ((ViewsparkDatabase.MediaUpload) obj).getMedia();
    }
}
