/*
 * STAND-IN: com.google.android.gms.auth.api.Auth of Google Play services. The sign-in screen is the
 * stand-in's own intent; its result is the account signed in on GoogleSignIn (none = cancelled).
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static class GoogleSignInApi {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * Ignores data and returns the account stored on GoogleSignIn, unlike Play services, which
         * builds the result from the returned intent.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(GoogleSignIn.getLastSignedInAccount(null));
        }

        public PendingResult<Status> signOut(GoogleApiClient client) {
            GoogleSignIn.signOut();
            return new PendingResult<>(new Status(0));
        }
    }
}
