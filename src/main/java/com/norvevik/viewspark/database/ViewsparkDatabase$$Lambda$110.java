package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Donation;

/**
 * Function that maps each Donation through userDonationWithPrettyPaymentMethod, paired with the Optional captured at creation.
 * The same Optional serves every call.
 */
final class ViewsparkDatabase$$Lambda$110 implements Function {
    private final Optional arg$1;

    private ViewsparkDatabase$$Lambda$110(Optional componentFactory) {
        this.arg$1 = componentFactory;
    }

    public static Function lambdaFactory$(Optional componentFactory) {
        return new ViewsparkDatabase$$Lambda$110(componentFactory);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.userDonationWithPrettyPaymentMethod(this.arg$1, (Donation) obj);
    }
}
