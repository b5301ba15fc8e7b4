/*
 * The account requests a presenter sends to the server. Each method takes its input and a
 * listener, and the outcome reaches that listener rather than a return value.
 */
package com.obbedex.ft_sdk_tw.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IAccountModel {
    void login(Context context, String userName, String password, BaseResultCallbackListener listener);

    void tryLogin(Context context, String tryKey, BaseResultCallbackListener listener);

    void autoLogin(Context context, String accountKey, BaseResultCallbackListener listener);

    /**
     * isChange goes to the parameter builder together with the key, as in the Google call below.
     */
    void requestFacebookLogin(Context context, String key, boolean isChange, BaseResultCallbackListener listener);

    /**
     * Here the listener comes before isChange, the reverse of requestFacebookLogin's order.
     */
    void requestGoogleLogin(Context context, String key, BaseResultCallbackListener listener, boolean isChange);

    void registerAccount(Context context, String account, String password, String bindEmail, BaseResultCallbackListener listener);

    void emailFindPsw(Context context, String account, BaseResultCallbackListener listener);

    void emailResetPsw(Context context, String verifyCode, String emailKey, String newPassword, BaseResultCallbackListener listener);

    /**
     * Takes no input beyond the context; the implementation sends only the base parameters.
     */
    void getAccountInfo(Context context, BaseResultCallbackListener listener);

    void changeAccountPwd(Context context, String oldPassword, String newPassword, BaseResultCallbackListener listener);

    void confirmAccountBindEmailVerifyCode(Context context, String email, BaseResultCallbackListener listener);

    void accountBindEmail(Context context, String verifyCode, String email, BaseResultCallbackListener listener);

    void tryChange(Context context, String name, String password, BaseResultCallbackListener listener);
}
