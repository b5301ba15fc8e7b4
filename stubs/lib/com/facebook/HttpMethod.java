/*
 * STAND-IN: com.facebook.HttpMethod of the Facebook Android SDK.
 */
package com.facebook;

public enum HttpMethod {
    GET, POST
}
