/*
 * STAND-IN: com.facebook.LoggingBehavior of the Facebook Android SDK.
 */
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
