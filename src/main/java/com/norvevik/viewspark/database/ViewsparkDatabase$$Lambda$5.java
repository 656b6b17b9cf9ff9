/*
 * Passes each UploadProgress, together with three captured strings, to uploadProgressMatchesMedia
 * as an RxJava Func1. No database reference is held, since the target is static and takes only
 * these values.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.UploadProgress;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$5 implements Func1 {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;

    private ViewsparkDatabase$$Lambda$5(String str, String str2, String str3) {
        this.arg$1 = str;
        this.arg$2 = str2;
        this.arg$3 = str3;
    }

    public static Func1 lambdaFactory$(String str, String str2, String str3) {
        return new ViewsparkDatabase$$Lambda$5(str, str2, str3);
    }

    @Override
    public Object call(Object obj) {
        // The three strings keep the order given to lambdaFactory$, so swapping arguments there
        // changes which value uploadProgressMatchesMedia sees in each position.
        return ViewsparkDatabase.uploadProgressMatchesMedia(this.arg$1, this.arg$2, this.arg$3, (UploadProgress) obj);
    }
}
