package com.obbedex.ft_logger;

import android.util.Log;

/**
 * The channel SDK's log. Debug and info lines show only in debug mode; errors always show.
 */
public class LogProxy {
    private static boolean debugMode = false;
    private static String prefixName = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setPrefixName(String prefix) {
        prefixName = prefix;
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(prefixName + tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(prefixName + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(prefixName + tag, String.valueOf(msg));
    }
}
