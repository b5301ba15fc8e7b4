/*
 * STAND-IN: com.facebook.appevents.AppEventsLogger of the Facebook Android SDK. Events are kept on
 * the device (there is no Facebook server to send them to).
 */
package com.facebook.appevents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> events = new ArrayList<>();
    private static Activity active;

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Activity activity) {
        active = activity;
    }

    public static void deactivateApp(Activity activity) {
        if (active == activity) {
            active = null;
        }
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName + parameters);
    }
}
