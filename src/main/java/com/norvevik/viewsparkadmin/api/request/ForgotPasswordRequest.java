/*
 * Request body for AuthApi.execForgot; Lombok @Data adds the getter, setter, equals, hashCode and
 * toString.
 */
package com.norvevik.viewsparkadmin.api.request;

import lombok.Data;

@Data
public class ForgotPasswordRequest {
    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
