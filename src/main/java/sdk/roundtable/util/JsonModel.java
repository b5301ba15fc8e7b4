package sdk.roundtable.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads keys from the JSON object last passed to putJson.
 */
public class JsonModel {
    private static JSONObject current = new JSONObject();

    public static void putJson(String text) {
        try {
            current = JSON.parseObject(text);
        } catch (Exception e) {
            current = null;
        }
        if (current == null) {
            current = new JSONObject();
        }
    }

    /**
     * The value's text, or null for a missing key.
     */
    public static String getString(String key) {
        return current.getString(key);
    }
}
