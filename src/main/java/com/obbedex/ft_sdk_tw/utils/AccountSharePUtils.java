/*
 * Stores each account under its uid in a private preferences file. The value is the passport JSON,
 * a comma, and the save time in milliseconds. The list reader sorts the stored strings newest
 * first by the number after the last comma, then parses the part before it. AccountUtil writes and
 * reads single entries through the package-private helpers.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jalvivel.foundation.bean.PassPort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The accounts signed in on this device, uid -> "passport json,millis".
 */
public class AccountSharePUtils {
    private static final String NAME = "bjmgf_sdk_accounts";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static Map<String, ?> getAll(Context context) {
        return prefs(context).getAll();
    }

    /**
     * The saved passports, the most recent first.
     */
    public static List<PassPort> getLocalAccountList(Context context) {
        List<String> values = new ArrayList<>();
        for (Object value : getAll(context).values()) {
            // put writes only strings, so each stored value casts.
            values.add((String) value);
        }
        Collections.sort(values, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Comparing b to a gives descending order, so a save at 2000 ms comes before one
                // at 1000 ms.
                return Long.compare(millis(b), millis(a));
            }
        });
        List<PassPort> list = new ArrayList<>();
        for (String value : values) {
            list.add(passport(value));
        }
        return list;
    }

    static PassPort passport(String value) {
        // lastIndexOf splits at the final comma, so commas inside the JSON stay in the JSON part.
        return JSON.parseObject(value.substring(0, value.lastIndexOf(',')), PassPort.class);
    }

    private static long millis(String value) {
        return Long.parseLong(value.substring(value.lastIndexOf(',') + 1));
    }
}
