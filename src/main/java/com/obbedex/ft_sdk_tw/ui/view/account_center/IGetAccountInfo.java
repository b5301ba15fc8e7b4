/*
 * Callbacks for the account's bound email and a sent verification code.
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center;

import com.jalvivel.foundation.ui.IBaseView;

public interface IGetAccountInfo extends IBaseView {
    void showAccountInfo(String bindEmail);

    void showVerifyCodeSent();
}
