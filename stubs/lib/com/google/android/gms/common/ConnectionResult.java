/*
 * STAND-IN: com.google.android.gms.common.ConnectionResult of Google Play services, with the members
 * the SDK calls. A result carries an error code and no resolution.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
