/*
 * Guava Function that captures a ViewsparkDatabase and a role string and maps each FirebaseUser to
 * ViewsparkDatabase.observeRoleForUser(database, role, user).
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.auth.FirebaseUser;

final class ViewsparkDatabase$$Lambda$16 implements Function {
    private final ViewsparkDatabase database;
    private final String role;

    private ViewsparkDatabase$$Lambda$16(ViewsparkDatabase database, String role) {
        this.database = database;
        this.role = role;
    }

    /**
     * Builds a new adapter for each database and role pair, so checking one user against several
     * roles needs one function per role.
     */
    public static Function lambdaFactory$(ViewsparkDatabase database, String role) {
        return new ViewsparkDatabase$$Lambda$16(database, role);
    }

    @Override
    public Object apply(Object arg0) {
        return ViewsparkDatabase.observeRoleForUser(database, role, (FirebaseUser) arg0);
    }
}
