/*
 * STAND-IN: com.facebook.GraphResponse of the Facebook Android SDK: the JSON body, or the error
 * that kept it from coming.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject json;
    private final String error;

    public GraphResponse(JSONObject json, String error) {
        this.json = json;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    @Override
    public String toString() {
        return "{Response: " + (json != null ? json : "error: " + error) + "}";
    }
}
