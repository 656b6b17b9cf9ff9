/*
 * Request body for AuthApi.execLogin, with Lombok @Data accessors and an all-fields constructor.
 */
package com.norvevik.viewsparkadmin.api.request;

import lombok.Data;

@Data
public class LoginRequest {
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
