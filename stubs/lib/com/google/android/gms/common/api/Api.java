/*
 * STAND-IN: com.google.android.gms.common.api.Api of Google Play services: a named API a client
 * can add.
 */
package com.google.android.gms.common.api;

public class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
