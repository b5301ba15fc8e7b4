/*
 * STAND-IN: com.google.android.gms.common.api.Scope of Google Play services: an OAuth scope name.
 */
package com.google.android.gms.common.api;

public class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
