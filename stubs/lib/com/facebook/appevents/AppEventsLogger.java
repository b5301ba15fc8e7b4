/*
 * STAND-IN: com.facebook.appevents.AppEventsLogger of the Facebook Android SDK. Events are kept on
 * the device and logged with their values under the tag "Facebook" (there is no Facebook server to
 * send them to).
 */
package com.facebook.appevents;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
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

    public static void activateApp(Application application) {
        Log.i("Facebook", "activateApp " + application.getPackageName());
    }

    public static void deactivateApp(Activity activity) {
        if (active == activity) {
            active = null;
        }
    }

    public void logEvent(String eventName) {
        events.add(eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName + parameters);
        Log.i("Facebook", "logEvent " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        events.add("purchase " + purchaseAmount + " " + currency);
        Log.i("Facebook", "logPurchase " + purchaseAmount + " " + currency);
    }
}
