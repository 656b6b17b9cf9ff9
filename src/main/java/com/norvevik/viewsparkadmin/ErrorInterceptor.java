/*
 * Holds one shared OkHttp interceptor that passes each request chain to
 * MainApplication.handleErrors and returns the response that method produces.
 */
package com.norvevik.viewsparkadmin;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ErrorInterceptor implements Interceptor {
    private static final ErrorInterceptor INSTANCE = new ErrorInterceptor();

    private ErrorInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return MainApplication.handleErrors(chain);
    }
}
