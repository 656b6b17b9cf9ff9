/*
 * Dagger members injector for ChatDetailFragment. It keeps three providers, and on each
 * injectMembers call it pulls one value from each into the fragment's gson, database and
 * notificationApi fields, in that order. The providers are asked again on every call, so whether
 * fragments share objects depends on how the providers are scoped.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.NotificationApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import rx.Single;

public final class ChatDetailInjector implements MembersInjector<ChatDetailFragment> {
    private final Provider<Gson> gson;
    private final Provider<ViewsparkDatabase> database;
    private final Provider<Single<NotificationApi>> notificationProvider;

    public ChatDetailInjector(Provider<Gson> provider, Provider<ViewsparkDatabase> provider2, Provider<Single<NotificationApi>> provider3) {
        // These asserts run only when JVM assertions are enabled; with them off, a null provider
        // is stored and fails at injectMembers.
        assert provider != null;
        this.gson = provider;
        assert provider2 != null;
        this.database = provider2;
        assert provider3 != null;
        this.notificationProvider = provider3;
    }

    public static MembersInjector<ChatDetailFragment> create(Provider<Gson> gson, Provider<ViewsparkDatabase> provider, Provider<Single<NotificationApi>> provider2) {
        return new ChatDetailInjector(gson, provider, provider2);
    }

    @Override
    public void injectMembers(ChatDetailFragment instance) {
        // The check runs before any provider is queried, so a null target leaves every provider
        // untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = this.gson.get();
        instance.database = this.database.get();
        instance.notificationApi = this.notificationProvider.get();
    }
}
