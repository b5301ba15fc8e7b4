package sdk.protocol.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named parameters handed to plugins. Values keep their type; getString gives their text, or null
 * for a missing key.
 */
public class Params extends sdk.roundtable.util.Params {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setParams(Map<String, Object> map) {
        if (map != null) {
            values.putAll(map);
        }
    }

    public void setParams(Params params) {
        if (params != null) {
            values.putAll(params.values);
        }
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
