package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.AdminUser;

/**
 * Shared stateless Predicate that tests each AdminUser through isAdminUserNotDisabled. Any other input type
 * throws ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$129 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$129 instance = new ViewsparkDatabase$$Lambda$129();

    private ViewsparkDatabase$$Lambda$129() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isAdminUserNotDisabled((AdminUser) obj);
    }
}
