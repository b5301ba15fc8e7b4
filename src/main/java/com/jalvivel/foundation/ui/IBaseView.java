/*
 * Reports a request's outcome to a view: success, or an error message.
 */
package com.jalvivel.foundation.ui;

public interface IBaseView {
    void showSuccess();

    void showError(String msg);
}
