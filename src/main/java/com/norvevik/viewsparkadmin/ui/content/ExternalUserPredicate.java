package com.norvevik.viewsparkadmin.ui.content;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.AdminUser;

/**
 * Stateless, so one shared instance serves all callers.
 */
final class ExternalUserPredicate implements Predicate {

    private static final ExternalUserPredicate INSTANCE = new ExternalUserPredicate();

    private ExternalUserPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    // Keeps users without an e-mail or whose e-mail is on neither of the listed domains.
    @Override
    public boolean apply(Object o) {
        // Cast without a check; any object other than an AdminUser throws ClassCastException.
        AdminUser adminUser = (AdminUser) o;
        // endsWith is case-sensitive, so an address whose domain differs only in letter case is
        // kept.
        return adminUser.getEmail() == null
                || (!adminUser.getEmail().endsWith("@developer.example")
                && !adminUser.getEmail().endsWith("@charity.example"));
    }
}
