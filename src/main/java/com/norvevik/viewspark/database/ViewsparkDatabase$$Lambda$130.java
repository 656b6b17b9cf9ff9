/*
 * Adapts ViewsparkDatabase.isAdminUserEnabled to a Guava Predicate, and the static initializer
 * creates the one shared instance, so lambdaFactory$ never allocates.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.AdminUser;

final class ViewsparkDatabase$$Lambda$130 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$130 instance;

    private ViewsparkDatabase$$Lambda$130() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$130();
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object arg0) {
        // The cast lets null through unchanged but throws ClassCastException for any object that
        // is not an AdminUser.
        return ViewsparkDatabase.isAdminUserEnabled((AdminUser) arg0);
    }
}
