package com.haowanyou.proxy.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtil {
    /**
     * True when the activity shows in landscape.
     */
    public static boolean screenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
