/*
 * STAND-IN: the AppsFlyer attribution SDK (an ad-tracking service). It logs each call with its
 * values under the tag "AppsFlyer" and keeps the AppsFlyer uid it makes once per install; it sends
 * nothing anywhere.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setAndroidIdData(String androidId) {
        Log.i(TAG, "setAndroidIdData " + androidId);
    }

    public void setDebugLog(boolean debug) {
        Log.i(TAG, "setDebugLog " + debug);
    }

    public void startTracking(Application application, String devKey) {
        Log.i(TAG, "startTracking " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
        Log.i(TAG, "updateServerUninstallToken " + token);
    }
}
