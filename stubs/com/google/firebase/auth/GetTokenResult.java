// Stand-in for Firebase Authentication's GetTokenResult (com.google.firebase:firebase-auth), which no
// registry here serves. A small working replacement holding the ID token FirebaseUser.getToken made.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
