/*
 * A Guava Function, kept as one shared instance, that casts its input to Donor and returns
 * DonationListAdapter.getDonorName for it. It keeps no state, so one instance serves every caller.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donor;

final class DonorNameFunction implements Function {
    private static final DonorNameFunction instance = new DonorNameFunction();

    private DonorNameFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object input) {
        return DonationListAdapter.getDonorName((Donor) input);
    }
}
