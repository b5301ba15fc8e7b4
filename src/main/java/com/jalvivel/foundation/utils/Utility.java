package com.jalvivel.foundation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;

/**
 * App, device and resource helpers.
 */
public class Utility {
    private static long lastClickTime;

    /**
     * A string resource by name, looked up in the app's package.
     */
    public static String getString(String resName, Context context) {
        return context.getString(context.getResources().getIdentifier(resName, "string", context.getPackageName()));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device id apps may read (the IMEI itself is closed to them).
     */
    public static String getDeviceIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True for a second call within 500 ms of the one before.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True on an emulator, going by the build's fingerprint, model and hardware.
     */
    public static boolean isEmulator(Context context) {
        return android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.MODEL.contains("Emulator")
                || android.os.Build.MODEL.contains("Android SDK built for") || "goldfish".equals(android.os.Build.HARDWARE)
                || "ranchu".equals(android.os.Build.HARDWARE);
    }
}
