/*
 * STAND-IN: com.facebook.GraphRequest of the Facebook Android SDK. It answers "me/friends" for the
 * token's user with the friends the example or a test gave that user (none by default), keeping the
 * fields the request asks for. There is no Graph API behind it, so any other request, or one without
 * a token, completes with a response that carries only the error. Answers come on the main looper.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final Map<String, JSONArray> friends = new HashMap<>();
    private final AccessToken token;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.token = token;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    /** The Facebook friends of a user: Graph user objects such as {"id":..,"name":..,"picture":..}. */
    public static synchronized void setFriends(String userId, JSONArray list) {
        friends.put(userId, list);
    }

    public void executeAsync() {
        final GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse answer() {
        if (token == null) {
            return new GraphResponse(null, "an active access token must be used");
        }
        if (!"me/friends".equals(graphPath)) {
            return new GraphResponse(null, "no Graph API to reach for " + graphPath);
        }
        try {
            JSONArray data = new JSONArray();
            JSONArray all;
            synchronized (GraphRequest.class) {
                all = friends.containsKey(token.getUserId()) ? friends.get(token.getUserId()) : new JSONArray();
            }
            String fields = parameters == null ? null : parameters.getString("fields");
            for (int i = 0; i < all.length(); i++) {
                JSONObject friend = all.getJSONObject(i);
                JSONObject kept = new JSONObject();
                for (String field : (fields == null ? "id,name" : fields).split(",")) {
                    if (friend.has(field.trim())) {
                        kept.put(field.trim(), friend.get(field.trim()));
                    }
                }
                data.put(kept);
            }
            return new GraphResponse(new JSONObject().put("data", data)
                    .put("summary", new JSONObject().put("total_count", data.length())), null);
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
    }
}
