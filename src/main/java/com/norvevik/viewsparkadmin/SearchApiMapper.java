/*
 * Turns a built Retrofit instance into a SearchApi implementation. One stateless instance is
 * shared as the map step in AppModule.createSearchApi.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.api.SearchApi;

import retrofit2.Retrofit;

import rx.functions.Func1;

/**
 * Maps retrofit to instance of search api.
 */
final class SearchApiMapper implements Func1<Retrofit, SearchApi> {

    private static final SearchApiMapper INSTANCE = new SearchApiMapper();

    private SearchApiMapper(){}

    public static Func1<Retrofit, SearchApi> getInstance(){
        return INSTANCE;
    }

    @Override
    public SearchApi call(Retrofit retrofit) {
        // Each call returns a new proxy bound to this Retrofit's base URL.
        return retrofit.create(SearchApi.class);
    }
}
