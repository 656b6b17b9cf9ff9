/*
 * Wraps newPostMediaUpload as a Guava Function over MediaUploadRequest values, with one
 * ViewsparkDatabase and one DatabaseReference captured per instance. Each apply call casts its
 * argument and passes it along with the two captured references, and the factory returns a new
 * instance per call.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DatabaseReference;
import com.norvevik.viewspark.database.models.MediaUploadRequest;

/**
 * Implements Function rather than Func1, so it is invoked through apply, not call.
 */
final class ViewsparkDatabase$$Lambda$46 implements Function {
    private final ViewsparkDatabase arg$1;
    private final DatabaseReference arg$2;

    private ViewsparkDatabase$$Lambda$46(ViewsparkDatabase viewsparkDatabase, DatabaseReference databaseReference) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = databaseReference;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, DatabaseReference databaseReference) {
        return new ViewsparkDatabase$$Lambda$46(viewsparkDatabase, databaseReference);
    }

    @Override
    public Object apply(Object obj) {
        // An argument that is not a MediaUploadRequest throws ClassCastException here. Whatever
        // newPostMediaUpload returns is handed back as an untyped Object.
        return ViewsparkDatabase.newPostMediaUpload(this.arg$1, this.arg$2, (MediaUploadRequest) obj);
    }
}
