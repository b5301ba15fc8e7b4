/*
 * Lets a view switch to its display for a network failure.
 */
package com.jalvivel.foundation.ui;

public interface INetExceptionView {
    void showNetExceptionView();
}
