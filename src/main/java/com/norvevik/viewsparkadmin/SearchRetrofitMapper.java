/*
 * AppModule.createSearchRetrofit maps the search URL through this function. The module reference
 * is kept so that every built Retrofit gets a new HTTP client.
 */
package com.norvevik.viewsparkadmin;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Func1;

/**
 * Builds the search Retrofit instance for a base URL.
 */
final class SearchRetrofitMapper implements Func1<String, Retrofit> {

    private final AppModule module;
    private final Gson gson;

    private SearchRetrofitMapper(AppModule module, final Gson gson) {
        this.module = module;
        this.gson = gson;
    }

    public static Func1<String, Retrofit> create(AppModule module, final Gson gson){
        return new SearchRetrofitMapper(module, gson);
    }

    @Override
    public Retrofit call(String urlEndPoint) {
        // Because this runs inside Single.map, a URL that baseUrl rejects fails the Single instead
        // of throwing to whoever built the chain. Each call gets a new OkHttpClient.
        return new Retrofit.Builder()
                .baseUrl(urlEndPoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(module.createHttpClient())
                .build();
    }
}
