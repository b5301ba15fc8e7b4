/*
 * STAND-IN: com.facebook.AccessToken of the Facebook Android SDK: a token and the user it belongs to;
 * it also answers, as Facebook does for a server, whose token a token string is.
 */
package com.facebook;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccessToken {
    /** The user of each token Facebook has given, by the token's string. */
    private static final Map<String, String> users = new ConcurrentHashMap<>();
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
        users.put(token, userId);
    }

    /** The user a token belongs to, as Facebook tells a server that asks; null for one it never gave. */
    public static String userOf(String token) {
        return token == null ? null : users.get(token);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
