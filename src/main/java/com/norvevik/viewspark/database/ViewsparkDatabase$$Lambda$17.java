/*
 * Binds a database, a String and a FirebaseUser so that each DataSnapshot passed to call goes to
 * ViewsparkDatabase.toggleLikeForUser along with those three values.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$17 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final String arg$2;
    private final FirebaseUser arg$3;

    private ViewsparkDatabase$$Lambda$17(ViewsparkDatabase viewsparkDatabase, String str, FirebaseUser firebaseUser) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = str;
        this.arg$3 = firebaseUser;
    }

    /**
     * Builds a new instance on each call, because the bound values can differ from one caller to
     * the next.
     */
    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, String str, FirebaseUser firebaseUser) {
        return new ViewsparkDatabase$$Lambda$17(viewsparkDatabase, str, firebaseUser);
    }

    @Override
    public Object call(Object obj) {
        // The bound values are passed as database, String, then user, followed by the snapshot; a
        // null snapshot passes the cast unchanged.
        return ViewsparkDatabase.toggleLikeForUser(this.arg$1, this.arg$2, this.arg$3, (DataSnapshot) obj);
    }
}
