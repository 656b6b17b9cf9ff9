/*
 * Holds one shared OkHttp interceptor that hands each request chain to
 * MainApplication.addApiHeaders and returns whatever response that method produces.
 */
package com.norvevik.viewsparkadmin;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ApiHeaderInterceptor implements Interceptor {
    private static final ApiHeaderInterceptor INSTANCE = new ApiHeaderInterceptor();

    private ApiHeaderInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return MainApplication.addApiHeaders(chain);
    }
}
