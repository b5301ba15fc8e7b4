/*
 * STAND-IN: com.google.android.gms.auth.api.signin.GoogleSignInAccount of Google Play services: the
 * signed-in account with its email and ID token.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    public GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
