/*
 * Info and debug logging through android.util.Log, always under TAG.
 */
package com.haowanyou.proxy.utils;

import android.util.Log;

/**
 * The framework's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "RoundTable";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // The caller's tag becomes a prefix of the message, so ("net", "ok") logs "net : ok" under
        // TAG.
        Log.i(TAG, tag + " : " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
