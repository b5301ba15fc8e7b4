/*
 * Reads the app's own package data through the PackageManager: version name, version code and
 * manifest meta-data. Each method catches any exception and returns an empty value instead, "" or
 * 0, so a caller cannot tell a failed lookup from an empty value.
 */
package sdk.roundtable.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version and manifest meta-data.
 */
public class Util {
    public static String getGameVersion(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getGameVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The application's meta-data value as text, or "" when it has none.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-text meta-data, such as an integer, becomes text through String.valueOf. A
            // missing bundle and a missing key both give "".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 fetch only the basic package info, which already includes versionName and
        // versionCode.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
