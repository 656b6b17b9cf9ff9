/*
 * A Predicate holding one Long. Each Long input is tested with
 * ViewsparkDatabase.isPostTimestampBeforeStart, with the bound value first.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;

final class ViewsparkDatabase$$Lambda$210 implements Predicate {
    private final Long arg$1;

    private ViewsparkDatabase$$Lambda$210(Long l) {
        this.arg$1 = l;
    }

    public static Predicate lambdaFactory$(Long l) {
        return new ViewsparkDatabase$$Lambda$210(l);
    }

    @Override
    public boolean apply(Object obj) {
        // Both values reach the target as boxed Longs, so null is not ruled out here.
        return ViewsparkDatabase.isPostTimestampBeforeStart(this.arg$1, (Long) obj);
    }
}
