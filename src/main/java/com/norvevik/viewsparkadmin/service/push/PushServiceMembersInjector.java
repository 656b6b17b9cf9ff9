/*
 * Fills PushInstanceIdService's two injected fields from Dagger providers. create builds the
 * injector. injectMembers delegates to injectFields, which calls each provider's get once per
 * injection, so the providers' scoping decides whether instances are shared.
 */
package com.norvevik.viewsparkadmin.service.push;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.session.SessionStore;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PushServiceMembersInjector implements MembersInjector<PushInstanceIdService> {
    private final Provider<SessionStore> tokenStoreProvider;

    private final Provider<ViewsparkDatabase> databaseProvider;

    @Override
    public void injectMembers(PushInstanceIdService instance) {
        injectFields(instance);
    }

    public PushServiceMembersInjector(
            Provider<SessionStore> tokenStoreProvider,
            Provider<ViewsparkDatabase> databaseProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider fails
        // later, inside injectFields.
        assert tokenStoreProvider != null;
        this.tokenStoreProvider = tokenStoreProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static MembersInjector<PushInstanceIdService> create(
            Provider<SessionStore> tokenStoreProvider,
            Provider<ViewsparkDatabase> databaseProvider) {
        return new PushServiceMembersInjector(tokenStoreProvider, databaseProvider);
    }

    public void injectFields(PushInstanceIdService instance) {
        // A null target fails fast with an explicit message before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tokenStore = tokenStoreProvider.get();
        instance.database = databaseProvider.get();
    }
}
