/*
 * Feeds each DataSnapshot emitted upstream into scheduleNewPostUploads as an RxJava Func1,
 * together with the ViewsparkDatabase and List fixed by the factory.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$48 implements Func1 {
    private final ViewsparkDatabase arg$1;
    /**
     * Held as the same List object the factory received, so later changes by its owner are visible
     * when call runs.
     */
    private final List arg$2;

    private ViewsparkDatabase$$Lambda$48(ViewsparkDatabase viewsparkDatabase, List list) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = list;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, List list) {
        return new ViewsparkDatabase$$Lambda$48(viewsparkDatabase, list);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.scheduleNewPostUploads(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
