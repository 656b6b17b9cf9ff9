/*
 * A Predicate binding one Long. Each Long input goes to
 * ViewsparkDatabase.isInboxTimestampBeforeStart after the bound value.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;

final class ViewsparkDatabase$$Lambda$216 implements Predicate {
    private final Long arg$1;

    private ViewsparkDatabase$$Lambda$216(Long l) {
        this.arg$1 = l;
    }

    /**
     * A new instance per call keeps each bound Long apart from the values bound by other callers.
     */
    public static Predicate lambdaFactory$(Long l) {
        return new ViewsparkDatabase$$Lambda$216(l);
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isInboxTimestampBeforeStart(this.arg$1, (Long) obj);
    }
}
