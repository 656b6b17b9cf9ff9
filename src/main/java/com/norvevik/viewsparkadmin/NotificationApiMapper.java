/*
 * Turns a built Retrofit instance into a NotificationApi implementation. One stateless shared
 * instance is used as the map step in AppModule.createNotificationApi.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import retrofit2.Retrofit;

import rx.functions.Func1;

/**
 * Maps retrofit to instance of notification api.
 */
final class NotificationApiMapper implements Func1<Retrofit, NotificationApi> {

    private static final NotificationApiMapper INSTANCE = new NotificationApiMapper();

    private NotificationApiMapper(){}

    public static Func1<Retrofit, NotificationApi> getInstance(){
        return INSTANCE;
    }

    @Override
    public NotificationApi call(Retrofit retrofit) {
        // Each call creates a new proxy bound to the given Retrofit's base URL and converters.
        return retrofit.create(NotificationApi.class);
    }
}
