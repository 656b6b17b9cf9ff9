/*
 * Lets saveEditedPostAt run as an RxJava Func1 step. The factory captures the database, a Post and
 * a List, and each incoming value is cast to Long and passed as the last argument.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Post;

import java.util.List;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$44 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final Post arg$2;
    private final List arg$3;

    private ViewsparkDatabase$$Lambda$44(ViewsparkDatabase viewsparkDatabase, Post post, List list) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = post;
        this.arg$3 = list;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Post post, List list) {
        return new ViewsparkDatabase$$Lambda$44(viewsparkDatabase, post, list);
    }

    @Override
    public Object call(Object obj) {
        // A non-Long input fails the cast with ClassCastException before saveEditedPostAt is
        // reached. The List field holds the very object given to the factory, so changes made to
        // it elsewhere are seen here.
        return ViewsparkDatabase.saveEditedPostAt(this.arg$1, this.arg$2, this.arg$3, (Long) obj);
    }
}
