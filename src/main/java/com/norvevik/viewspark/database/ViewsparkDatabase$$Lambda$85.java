/*
 * Builds a Func1 over DataSnapshot values for writeCurrentDonor. Each call passes the five
 * captured values and then the snapshot, in that order, and returns whatever writeCurrentDonor
 * returns. The captured references cannot be reassigned, so repeated calls on one instance always
 * see the same database, reference, donor, Optional and user.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Func1;

/**
 * Captures five values for updateCurrentDonor: the database, a DatabaseReference, a Donor, an Optional
 * value and a FirebaseUser, all fixed when the factory is called.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$85 implements Func1 {
    private final /* synthetic */ ViewsparkDatabase arg$1;
    private final /* synthetic */ DatabaseReference arg$2;
    private final /* synthetic */ Donor arg$3;
    /**
     * The Optional is stored exactly as given. Whether it is present or absent is handled by
     * writeCurrentDonor, not here.
     */
    private final /* synthetic */ Optional arg$4;
    private final /* synthetic */ FirebaseUser arg$5;

    private ViewsparkDatabase$$Lambda$85(ViewsparkDatabase viewsparkDatabase, DatabaseReference databaseReference, Donor donor, Optional componentFactory, FirebaseUser firebaseUser) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = databaseReference;
        this.arg$3 = donor;
        this.arg$4 = componentFactory;
        this.arg$5 = firebaseUser;
    }

    /**
     * Returns a new instance on every call, because the captured values differ for each update.
     */
    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, DatabaseReference databaseReference, Donor donor, Optional componentFactory, FirebaseUser firebaseUser) {
        return new ViewsparkDatabase$$Lambda$85(viewsparkDatabase, databaseReference, donor, componentFactory, firebaseUser);
    }

    @Override
    public Object call(Object obj) {
        // The snapshot comes last, after the five captured values; an argument that is not a
        // DataSnapshot fails the cast.
        return ViewsparkDatabase.writeCurrentDonor(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, (DataSnapshot) obj);
    }
}
