package com.norvevik.viewsparkadmin.api.request;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class LoginRequest {
    private String email;
    private String password;

    @ConstructorProperties({"email","password"})
    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
