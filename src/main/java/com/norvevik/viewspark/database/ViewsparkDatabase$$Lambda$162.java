/*
 * Binds a database and a donor so that each Segment passed to apply goes to
 * ViewsparkDatabase.checkFlagForDonor with that same pair, exposed as a Guava Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;

final /* synthetic */ class ViewsparkDatabase$$Lambda$162 implements Function {
    private final ViewsparkDatabase arg$1;
    private final Donor arg$2;

    private ViewsparkDatabase$$Lambda$162(ViewsparkDatabase viewsparkDatabase, Donor donor) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = donor;
    }

    /**
     * Returns a new instance on each call, since each one carries its own database and donor.
     */
    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Donor donor) {
        return new ViewsparkDatabase$$Lambda$162(viewsparkDatabase, donor);
    }

    @Override
    public Object apply(Object obj) {
        // A non-Segment argument throws ClassCastException at this cast.
        return ViewsparkDatabase.checkFlagForDonor(this.arg$1, this.arg$2, (Segment) obj);
    }
}
