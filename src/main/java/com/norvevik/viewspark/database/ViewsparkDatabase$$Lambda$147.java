/*
 * Guava Function that captures a ViewsparkDatabase and a Donor and maps each Segment to
 * ViewsparkDatabase.checkFlagWithoutDonor(database, donor, segment), so the one donor is checked
 * against every segment it is applied to.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.Segment;

final class ViewsparkDatabase$$Lambda$147 implements Function {
    private final ViewsparkDatabase database;
    private final Donor donor;

    private ViewsparkDatabase$$Lambda$147(ViewsparkDatabase database, Donor donor) {
        this.database = database;
        this.donor = donor;
    }

    /**
     * Builds a new instance for each database and donor pair, and nothing is cached.
     */
    public static Function lambdaFactory$(ViewsparkDatabase database, Donor donor) {
        return new ViewsparkDatabase$$Lambda$147(database, donor);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.checkFlagWithoutDonor(database, donor, (Segment) obj);
    }
}
