/*
 * Binds a ViewsparkDatabase and a Donor so that flagsWithoutDonorFrom can serve as an RxJava
 * Func1, receiving both with each DataSnapshot that arrives.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$64 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final Donor arg$2;

    private ViewsparkDatabase$$Lambda$64(ViewsparkDatabase viewsparkDatabase, Donor donor) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = donor;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Donor donor) {
        return new ViewsparkDatabase$$Lambda$64(viewsparkDatabase, donor);
    }

    @Override
    public Object call(Object obj) {
        // Uses the same argument order as the flagsForDonorFrom adapter: database, donor, then the
        // snapshot.
        return ViewsparkDatabase.flagsWithoutDonorFrom(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
