/*
 * One shared, stateless Guava Function that turns each Donor into the String produced by the
 * fragment's static getName, so Donor values can be mapped to names.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donor;

final class DonorNameMapper implements Function<Donor, String> {
    private static final DonorNameMapper INSTANCE = new DonorNameMapper();

    private DonorNameMapper() {

    }

    public static Function<Donor, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Donor donor) {
        return PostDetailFragment.getName(donor);
    }
}
