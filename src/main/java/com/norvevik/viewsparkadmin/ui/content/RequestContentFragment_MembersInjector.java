/*
 * Sets a RequestContentFragment's database field from a Dagger Provider; onCreateView reaches it
 * through getComponent().injectRequestContentFragment. The constructor and create only store the
 * provider. injectMembers reads the provider once per call and rejects a null fragment with a
 * NullPointerException.
 */
package com.norvevik.viewsparkadmin.ui.content;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestContentFragment_MembersInjector implements MembersInjector<RequestContentFragment> {
    private final Provider<ViewsparkDatabase> databaseProvider;

    public RequestContentFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider) {
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static MembersInjector<RequestContentFragment> create(Provider<ViewsparkDatabase> databaseProvider) {
        return new RequestContentFragment_MembersInjector(databaseProvider);
    }

    @Override
    public void injectMembers(RequestContentFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.database = databaseProvider.get();
    }
}
