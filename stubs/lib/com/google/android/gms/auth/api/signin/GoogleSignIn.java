/*
 * STAND-IN: com.google.android.gms.auth.api.signin.GoogleSignIn of Google Play services. It keeps
 * the account the example or a test signs in with signIn; none is signed in by default, so a
 * sign-in screen comes back cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    private static GoogleSignInAccount account;

    public static void signIn(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static void signOut() {
        account = null;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }
}
