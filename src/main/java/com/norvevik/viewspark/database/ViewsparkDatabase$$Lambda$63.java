/*
 * Binds a ViewsparkDatabase and a Donor so that each DataSnapshot passed to call is handed to
 * flagsForDonorFrom along with them, fitting that method into an RxJava Func1 chain.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$63 implements Func1 {
    private final ViewsparkDatabase arg$1;
    /**
     * Fixed per instance, so a different Donor needs a new instance from lambdaFactory$.
     */
    private final Donor arg$2;

    private ViewsparkDatabase$$Lambda$63(ViewsparkDatabase viewsparkDatabase, Donor donor) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = donor;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Donor donor) {
        return new ViewsparkDatabase$$Lambda$63(viewsparkDatabase, donor);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.flagsForDonorFrom(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
