/*
 * Builds a Retrofit client for an admin base URL emitted by a Single. The client uses Gson
 * conversion, RxJava call adapters and the module's HTTP client. AppModule.createAdminRetrofit
 * creates one mapper per Gson and maps the admin URL through it.
 */
package com.norvevik.viewsparkadmin;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Func1;

final class AdminRetrofitMapper implements Func1<String, Retrofit> {

    private final AppModule module;
    private final Gson gson;

    private AdminRetrofitMapper(AppModule module, final Gson gson){
        this.module = module;
        this.gson = gson;
    }

    public static Func1<String, Retrofit> create(AppModule module, final Gson gson) {
        return new AdminRetrofitMapper(module, gson);
    }

    @Override
    public Retrofit call(String urlEndPoint) {
        // Used inside Single.map, so an exception from baseUrl on a malformed URL reaches the
        // subscriber as an error. createHttpClient runs on every call, so each Retrofit gets a new
        // OkHttpClient.
        return new Retrofit.Builder()
                .baseUrl(urlEndPoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(module.createHttpClient())
                .build();
    }
}
