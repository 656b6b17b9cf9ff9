/*
 * Stateless Guava Function shared as a single instance; it maps each Donor to the String returned
 * by the fragment's static ownerId for that donor.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donor;

final class DonorIdMapper implements Function<Donor, String> {
    private static final DonorIdMapper INSTANCE = new DonorIdMapper();

    private DonorIdMapper() {

    }

    public static Function<Donor, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Donor donor) {
        return PostDetailFragment.ownerId(donor);
    }
}
