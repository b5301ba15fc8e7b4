/*
 * Reads one entry of this app's manifest meta-data through the package manager and returns it as
 * text.
 */
package com.haowanyou.proxy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppUtil {
    /**
     * The application's manifest meta-data value as text, null when it is not there.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The bundle is null when the manifest declares no meta-data, so that case also yields
            // null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
