/*
 * Supplies writeNewPost as a DatabaseCommon.WriteAction. The List and Post are captured at
 * creation, and each call hands them with the MutableData it receives to writeNewPost, returning
 * that boolean unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Post;

import java.util.List;

final class ViewsparkDatabase$$Lambda$47 implements DatabaseCommon.WriteAction {
    private final List arg$1;
    private final Post arg$2;

    private ViewsparkDatabase$$Lambda$47(List list, Post post) {
        this.arg$1 = list;
        this.arg$2 = post;
    }

    /**
     * No ViewsparkDatabase is captured, because writeNewPost is given only the list, the post and
     * the data.
     */
    public static DatabaseCommon.WriteAction lambdaFactory$(List list, Post post) {
        return new ViewsparkDatabase$$Lambda$47(list, post);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeNewPost(this.arg$1, this.arg$2, mutableData);
    }
}
