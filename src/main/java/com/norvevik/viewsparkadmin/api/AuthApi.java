/*
 * Retrofit declarations for the admin login and forgot-password calls, each returning a Single
 * that emits one result. The paths have no leading "/", so they resolve relative to the base URL's
 * path.
 */
package com.norvevik.viewsparkadmin.api;

import com.norvevik.viewsparkadmin.api.request.ForgotPasswordRequest;
import com.norvevik.viewsparkadmin.api.request.LoginRequest;
import com.norvevik.viewsparkadmin.api.dto.LoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface AuthApi {

    @POST("v1/admin/forgot")
    Single<Object> execForgot(@Body ForgotPasswordRequest email);

    @POST("v1/admin/login")
    Single<LoginResponse> execLogin(@Body LoginRequest request);

}
