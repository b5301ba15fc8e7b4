/*
 * STAND-IN: com.google.android.gms.auth.api.signin.GoogleSignInResult of Google Play services.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Success and status here follow only from whether an account was given; in Play services both
 * come from the Status the result is built with.
 */
public class GoogleSignInResult implements Result {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return new Status(account != null ? 0 : 12501);
    }
}
