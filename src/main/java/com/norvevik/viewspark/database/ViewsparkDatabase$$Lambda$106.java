package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

/**
 * Function whose apply casts its input to DataSnapshot and forwards it, with the captured database, to
 * userDonationFromSnapshot.
 */
final class ViewsparkDatabase$$Lambda$106 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$106(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$106(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.userDonationFromSnapshot(this.arg$1, (DataSnapshot) obj);
    }
}
