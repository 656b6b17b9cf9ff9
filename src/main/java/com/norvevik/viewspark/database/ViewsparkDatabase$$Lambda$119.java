package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;
import com.norvevik.viewspark.database.models.Donation;

/**
 * c_2 that maps each Donation through _lambda$null$193, paired with the f captured at creation.
 * The same f serves every call.
 */
final class ViewsparkDatabase$$Lambda$119 implements c_2 {
    private final f arg$1;

    private ViewsparkDatabase$$Lambda$119(f componentFactory) {
        this.arg$1 = componentFactory;
    }

    public static c_2 lambdaFactory$(f componentFactory) {
        return new ViewsparkDatabase$$Lambda$119(componentFactory);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase._lambda$null$193(this.arg$1, (Donation) obj);
    }
}
