/*
 * Reads and writes strings in one private shared preferences file, bjmgf_sdk, which other SDK code
 * such as DomainUtility reads from.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;

/**
 * The SDK's string preferences.
 */
public class SpUtil {
    private static final String NAME = "bjmgf_sdk";

    public static String getStringValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
