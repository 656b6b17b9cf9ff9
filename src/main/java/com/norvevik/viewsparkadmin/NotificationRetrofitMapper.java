/*
 * AppModule.createNotificationRetrofit maps the notification URL through this function. It keeps
 * the module so it can build a new HTTP client per Retrofit.
 */
package com.norvevik.viewsparkadmin;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Func1;

/**
 * Builds the notification Retrofit instance for a base URL.
 */
final class NotificationRetrofitMapper implements Func1<String, Retrofit> {

    private final AppModule module;
    private final Gson gson;

    private NotificationRetrofitMapper(AppModule module, Gson gson){
        this.module = module;
        this.gson = gson;
    }

    public static Func1<String, Retrofit> create(AppModule module, final Gson gson) {
        return new NotificationRetrofitMapper(module, gson);
    }

    @Override
    public Retrofit call(String urlEndPoint) {
        // Runs inside Single.map, so an invalid base URL rejected by baseUrl arrives as an error
        // on the Single rather than being thrown to the caller. Each Retrofit gets its own
        // OkHttpClient from createHttpClient.
        return new Retrofit.Builder()
                .baseUrl(urlEndPoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(module.createHttpClient())
                .build();
    }
}
