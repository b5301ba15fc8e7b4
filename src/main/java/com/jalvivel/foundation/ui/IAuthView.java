/*
 * Lets a view react when the session token expires, given a message.
 */
package com.jalvivel.foundation.ui;

public interface IAuthView {
    void tokenExpired(String msg);
}
