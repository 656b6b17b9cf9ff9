package com.norvevik.viewspark.database;

import com.google.a.a.c_2;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$191 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$191 instance = new ViewsparkDatabase$$Lambda$191();

    private ViewsparkDatabase$$Lambda$191() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a ViewsparkDatabase.MediaUpload.
        return ViewsparkDatabase._lambda$null$83((ViewsparkDatabase.MediaUpload) obj);
    }
}
