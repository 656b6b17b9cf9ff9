package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Donation;

import java.util.Map;

import rx.functions.Func1;

/**
 * Func1 that hands each Optional to donationWithCachedDonor after the captured values. The Map comes first and
 * the Donation second, as in the constructor.
 */
final class ViewsparkDatabase$$Lambda$121 implements Func1 {
    private final Map arg$1;
    private final Donation arg$2;

    private ViewsparkDatabase$$Lambda$121(Map map, Donation donation) {
        this.arg$1 = map;
        this.arg$2 = donation;
    }

    public static Func1 lambdaFactory$(Map map, Donation donation) {
        return new ViewsparkDatabase$$Lambda$121(map, donation);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donationWithCachedDonor(this.arg$1, this.arg$2, (Optional) obj);
    }
}
