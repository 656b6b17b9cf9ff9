/*
 * Supplies a DatabaseCommon.WriteAction that is bound to one Segment and one DatabaseReference,
 * both fixed at construction. Each MutableData it receives is forwarded to writeNewDonorFlag
 * together with those two values.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Segment;

final /* synthetic */ class ViewsparkDatabase$$Lambda$69 implements DatabaseCommon.WriteAction {
    private final /* synthetic */ Segment arg$1;
    private final /* synthetic */ DatabaseReference arg$2;

    private ViewsparkDatabase$$Lambda$69(Segment segment, DatabaseReference databaseReference) {
        this.arg$1 = segment;
        this.arg$2 = databaseReference;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(Segment segment, DatabaseReference databaseReference) {
        return new ViewsparkDatabase$$Lambda$69(segment, databaseReference);
    }

    @Override
    public boolean call(MutableData mutableData) {
        // The boolean from writeNewDonorFlag is returned as is. Whatever that method decides about
        // this write is exactly what the caller of the action sees.
        return ViewsparkDatabase.writeNewDonorFlag(this.arg$1, this.arg$2, mutableData);
    }
}
