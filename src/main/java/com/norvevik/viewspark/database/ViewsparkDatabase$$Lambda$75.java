/*
 * Binds one Donor and maps each ViewsparkDatabase.Collector passed in to the result of
 * donorAfterFlagWrites for that donor.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$75 implements Func1 {
    /**
     * Fixed per instance; the factory builds a new object for every Donor it is given.
     */
    private final /* synthetic */ Donor arg$1;

    private ViewsparkDatabase$$Lambda$75(Donor donor) {
        this.arg$1 = donor;
    }

    public static Func1 lambdaFactory$(Donor donor) {
        return new ViewsparkDatabase$$Lambda$75(donor);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorAfterFlagWrites(this.arg$1, (ViewsparkDatabase.Collector) obj);
    }
}
