/*
 * Receives the key the reset request needs once the mail is sent.
 */
package com.obbedex.ft_sdk_tw.ui.view.account.findpwd;

import com.jalvivel.foundation.ui.IBaseView;

public interface ISendEmailView extends IBaseView {
    void showSendEmailSuccess(String emailKey);
}
