/*
 * STAND-IN: com.google.android.gms.common.api.Status of Google Play services: a status code, 0 is
 * success.
 */
package com.google.android.gms.common.api;

public class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
