// Stand-in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth), which no registry
// here serves. A small working replacement: the result of FirebaseAuth.signInWithCustomToken.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
