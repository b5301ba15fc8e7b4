package com.haowanyou.proxy.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads keys from the JSON object last passed to putJson. The state is shared by every caller.
 */
public class JsonUtil {
    private static JSONObject current = new JSONObject();

    /**
     * True for text that is a JSON object.
     */
    public static boolean isJson(String text) {
        try {
            return JSON.parse(text) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Anything that is not a JSON object leaves no keys to read.
     */
    public static void putJson(String text) {
        current = isJson(text) ? JSON.parseObject(text) : new JSONObject();
    }

    /**
     * The value's text, nested objects and arrays as JSON; "" for a missing or null value.
     */
    public static String getString(String key) {
        String value = current.getString(key);
        return value == null ? "" : value;
    }
}
