/*
 * Stateless Guava Function, served through one shared instance, that maps each Donor to what
 * PostDetailFragment.getDonorKey returns for it; inputs that are not Donors fail the cast.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donor;

final class PostDetailDonorFunc implements Function {
    private static final PostDetailDonorFunc INSTANCE = new PostDetailDonorFunc();

    private PostDetailDonorFunc() {}

    public static Function create() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object _donor) {
        return PostDetailFragment.getDonorKey((Donor) _donor);
    }
}
