/*
 * Checks that SessionStore's role queries follow the charity chosen with setCharityId, using a
 * charity-to-role map saved first. Also checks that clearCharities drops the roles but keeps the
 * user id, while clear drops the user id too.
 */
package com.norvevik.viewsparkadmin.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads charityRoles as charity-id and role pairs, so ("a", "PUBLISHER", "b", "ADMIN") gives
     * {a=PUBLISHER, b=ADMIN}. An odd count fails on the last i + 1, and a repeated charity keeps
     * its later role.
     */
    private SessionStore storeWith(String charityId, String... charityRoles) {
        SessionStore store = new SessionStore(context);
        Map<String, String> charities = new HashMap<>();
        for (int i = 0; i < charityRoles.length; i += 2) charities.put(charityRoles[i], charityRoles[i + 1]);
        store.saveCharities(charities);
        store.setCharityId(charityId);
        return store;
    }

    @Test
    public void rolesFollowTheCurrentCharity() {
        // As a publisher, the store is expected to count as collaborator-or-above but not as a
        // collaborator, so isCollaborator matches one role and not a minimum.
        SessionStore store = storeWith("a", "a", "PUBLISHER", "b", "ADMIN");
        assertFalse(store.isAdmin());
        assertTrue(store.isPublisherOrAbove());
        assertTrue(store.isCollaboratorOrAbove());
        assertFalse(store.isCollaborator());

        // Only the current id changes here; the same saved map then answers admin for b.
        store.setCharityId("b");
        assertTrue(store.isAdmin());

        store = storeWith("c", "c", "COLLABORATOR");
        assertTrue(store.isCollaborator());
        assertTrue(store.isCollaboratorOrAbove());
        assertFalse(store.isPublisherOrAbove());
    }

    @Test
    public void clearCharitiesDropsEveryRoleButKeepsTheRest() {
        SessionStore store = storeWith("a", "a", "ADMIN");
        store.setUserId("u1");
        // After this, no role remains for the current charity, yet the user id set before it
        // survives.
        store.clearCharities();
        assertFalse(store.isCollaboratorOrAbove());
        assertTrue("u1".equals(store.getUserId()));

        store.clear();
        assertNull(store.getUserId());
    }
}
