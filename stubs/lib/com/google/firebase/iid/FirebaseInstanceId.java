/*
 * STAND-IN: Firebase instance ids (a push service). The push token is made once per install: the
 * first getToken() finds none, answers null and makes it on the main thread, as the real one
 * fetches it in the background; later calls return it. It sends nothing anywhere.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        final SharedPreferences prefs = application().getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().putString("token", "fcm-" + UUID.randomUUID()).apply();
                }
            });
        }
        Log.i("Firebase", "getToken " + token);
        return token;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
