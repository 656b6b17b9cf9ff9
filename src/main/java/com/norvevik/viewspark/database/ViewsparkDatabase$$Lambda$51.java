/*
 * Supplies writeNewComment as a DatabaseCommon.WriteAction. It binds two strings at creation,
 * pairs them with each MutableData passed to call, and returns the boolean from writeNewComment as
 * is.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;

final class ViewsparkDatabase$$Lambda$51 implements DatabaseCommon.WriteAction {
    private final String arg$1;
    private final String arg$2;

    private ViewsparkDatabase$$Lambda$51(String str, String str2) {
        this.arg$1 = str;
        this.arg$2 = str2;
    }

    /**
     * Argument order matters here, because the first string becomes arg$1 and the first argument
     * to writeNewComment.
     */
    public static DatabaseCommon.WriteAction lambdaFactory$(String str, String str2) {
        return new ViewsparkDatabase$$Lambda$51(str, str2);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeNewComment(this.arg$1, this.arg$2, mutableData);
    }
}
