/*
 * Dagger members injector for MessagesListFragment. It holds two providers, and on each
 * injectMembers call it reads one value from each into the fragment's database and notificationApi
 * fields. The providers are queried again on every call, so sharing depends on their scoping.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.NotificationApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import rx.Single;

public final class MessagesFragmentInjector implements MembersInjector<MessagesListFragment> {
    private final Provider<ViewsparkDatabase> databaseProvider;
    private final Provider<Single<NotificationApi>> apiProvider;

    public MessagesFragmentInjector(Provider<ViewsparkDatabase> database, Provider<Single<NotificationApi>> provider) {
        // Checked only when JVM assertions are enabled; with them off, a null provider is stored
        // and fails at the first injection.
        assert database != null;
        this.databaseProvider = database;
        assert provider != null;
        this.apiProvider = provider;
    }

    public static MembersInjector<MessagesListFragment> create(Provider<ViewsparkDatabase> provider, Provider<Single<NotificationApi>> provider2) {
        return new MessagesFragmentInjector(provider, provider2);
    }

    @Override
    public void injectMembers(MessagesListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.database = this.databaseProvider.get();
        instance.notificationApi = this.apiProvider.get();
    }
}
