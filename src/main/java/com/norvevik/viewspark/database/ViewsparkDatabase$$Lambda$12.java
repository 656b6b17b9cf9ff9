/*
 * Binds a String and a FirebaseDatabase at creation and passes them ahead of the two call
 * arguments to accumulateStaffCharities.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.FirebaseDatabase;

import rx.Single;
import rx.functions.Func2;

/**
 * Func2 that takes a Single and a String and forwards them to accumulateStaffCharities.
 */
final class ViewsparkDatabase$$Lambda$12 implements Func2 {
    /**
     * The captured String goes first, ahead of the database, in the same order
     * accumulateStaffCharities receives them.
     */
    private final String arg$1;
    private final FirebaseDatabase arg$2;

    private ViewsparkDatabase$$Lambda$12(String str, FirebaseDatabase firebaseDatabase) {
        this.arg$1 = str;
        this.arg$2 = firebaseDatabase;
    }

    public static Func2 lambdaFactory$(String str, FirebaseDatabase firebaseDatabase) {
        return new ViewsparkDatabase$$Lambda$12(str, firebaseDatabase);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // The first argument is cast to Single and the second to String, and mismatched inputs
        // throw ClassCastException.
        return ViewsparkDatabase.accumulateStaffCharities(this.arg$1, this.arg$2, (Single) obj, (String) obj2);
    }
}
