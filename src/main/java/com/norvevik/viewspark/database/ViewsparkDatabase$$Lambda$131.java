/*
 * Binds a Donor, an Optional and a FirebaseUser into a DatabaseCommon.WriteAction, and call passes
 * all three plus the MutableData it receives to ViewsparkDatabase.applyDonorUpdate and returns
 * that method's boolean.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Donor;

final class ViewsparkDatabase$$Lambda$131 implements DatabaseCommon.WriteAction {
    private final Donor donor;
    private final FirebaseUser user;
    private final Optional componentFactory;

    /**
     * The parameter order (donor, Optional, user) differs from the field order, and call forwards
     * the values in parameter order, so reorder both together.
     */
    private ViewsparkDatabase$$Lambda$131(Donor donor, Optional componentFactory, FirebaseUser user) {
        this.donor = donor;
        this.componentFactory = componentFactory;
        this.user = user;
    }

    /**
     * Allocates a new action on each call because every update captures its own donor and user.
     */
    public static DatabaseCommon.WriteAction lambdaFactory$(Donor donor, Optional componentFactory, FirebaseUser user) {
        return new ViewsparkDatabase$$Lambda$131(donor, componentFactory, user);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.applyDonorUpdate(donor, componentFactory, user, mutableData);
    }
}
