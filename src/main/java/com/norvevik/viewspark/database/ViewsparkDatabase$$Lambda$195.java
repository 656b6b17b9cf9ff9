/*
 * Wraps ViewsparkDatabase.writeEditedPost as a DatabaseCommon.WriteAction. It binds a database, a
 * List and two Posts when created and supplies the MutableData at call time. The boolean it
 * returns comes straight from writeEditedPost.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Post;

import java.util.List;

final class ViewsparkDatabase$$Lambda$195 implements DatabaseCommon.WriteAction {
    private final ViewsparkDatabase arg$1;
    /**
     * A raw List whose reference is stored as given, so any later change made to that list
     * elsewhere is seen when call runs.
     */
    private final List arg$2;
    private final Post arg$3;
    private final Post arg$4;

    private ViewsparkDatabase$$Lambda$195(ViewsparkDatabase viewsparkDatabase, List list, Post post, Post post2) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = list;
        this.arg$3 = post;
        this.arg$4 = post2;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(ViewsparkDatabase viewsparkDatabase, List list, Post post, Post post2) {
        return new ViewsparkDatabase$$Lambda$195(viewsparkDatabase, list, post, post2);
    }

    @Override
    public boolean call(MutableData mutableData) {
        // The two Posts go in the order they were passed to lambdaFactory$, arg$3 before arg$4.
        // Swapping them at the factory call swaps them here.
        return ViewsparkDatabase.writeEditedPost(this.arg$1, this.arg$2, this.arg$3, this.arg$4, mutableData);
    }
}
