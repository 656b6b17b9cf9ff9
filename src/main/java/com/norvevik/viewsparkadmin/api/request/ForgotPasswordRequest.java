package com.norvevik.viewsparkadmin.api.request;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class ForgotPasswordRequest {
    private String email;

    @ConstructorProperties({"email"})
    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
