/*
 * STAND-IN: com.facebook.login.LoginManager of the Facebook Android SDK: it holds the signed-in
 * token; none by default.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private AccessToken current;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logIn(AccessToken token) {
        current = token;
    }

    public AccessToken getCurrentAccessToken() {
        return current;
    }

    public void logOut() {
        current = null;
    }
}
