package com.norvevik.viewspark.database;

import com.google.a.a.j;
import com.norvevik.viewspark.database.models.Donation;

/**
 * j that tests each Donation through _lambda$null$200 against the Long captured when this instance
 * was created.
 */
final class ViewsparkDatabase$$Lambda$109 implements j {
    private final Long arg$1;

    private ViewsparkDatabase$$Lambda$109(Long l) {
        this.arg$1 = l;
    }

    public static j lambdaFactory$(Long l) {
        return new ViewsparkDatabase$$Lambda$109(l);
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase._lambda$null$200(this.arg$1, (Donation) obj);
    }
}
