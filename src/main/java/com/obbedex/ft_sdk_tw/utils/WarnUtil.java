package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;

public class WarnUtil {
    /**
     * Drops the reminder to upgrade the guest account, once it is upgraded.
     */
    public static void clearTryWarn(Context context) {
        SpUtil.setStringValue(context, "try_change_flag", "");
    }
}
