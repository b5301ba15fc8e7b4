package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;

import com.jalvivel.foundation.bean.PassPort;

/**
 * One account of the device's account list (see AccountSharePUtils), by uid.
 */
public class AccountUtil {
    /**
     * Saves the passport JSON as the most recent account.
     */
    public static void saveAccount(Context context, String uid, String passportJson) {
        AccountSharePUtils.put(context, uid, passportJson + "," + System.currentTimeMillis());
    }

    public static void remove(Context context, String uid) {
        AccountSharePUtils.remove(context, uid);
    }

    /**
     * null when the uid has no saved account.
     */
    public static PassPort getPassportByUid(Context context, String uid) {
        Object value = AccountSharePUtils.getAll(context).get(uid);
        return value == null ? null : AccountSharePUtils.passport((String) value);
    }
}
