/*
 * Turns a built Retrofit instance into an AdminApi implementation. One shared, stateless instance
 * is used as the map step in AppModule.createAdminApi.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.api.AdminApi;

import retrofit2.Retrofit;

import rx.functions.Func1;

/**
 * Maps retrofit to instance of admin api.
 */
final class AdminApiMapper implements Func1<Retrofit, AdminApi> {
    private static final AdminApiMapper INSTANCE = new AdminApiMapper();

    private AdminApiMapper(){}

    public static Func1<Retrofit, AdminApi> getInstance(){
        return INSTANCE;
    }

    @Override
    public AdminApi call(Retrofit retrofit) {
        // Each call asks Retrofit for a new proxy, so every Retrofit that is emitted gets its own
        // AdminApi.
        return retrofit.create(AdminApi.class);
    }
}
