/*
 * The actions the account screens ask for. Unlike the model, these methods take no listener and
 * return nothing, so results reach the screens another way; BaseReceiveEvent describes presenter
 * results as events on the bus.
 */
package com.obbedex.ft_sdk_tw.presenter.account;

import android.content.Context;

public interface IAccountPresenter {
    void login(Context context, String userName, String password);

    /**
     * Takes no key, unlike the model's tryLogin, so the implementation has to find the guest key
     * itself, as BJMGFSDKTools.getTryKey can.
     */
    void tryPlay(Context context);

    void autoLogin(Context context, int viewFlag, String accountKey);

    void loadAccountList(Context context);

    void requestFacebookLogin(Context context, String key, boolean isChange);

    void requestGooglePlayLogin(Context context, String key, boolean isChange);

    void registerAccount(Context context, String account, String password, String bindEmail);

    void emailFindPsw(Context context, String account);

    void emailResetPsw(Context context, String verifyCode, String emailKey, String newPassword);

    void getAccountInfo(Context context);

    void changeAccountPwd(Context context, String oldPassword, String newPassword);

    void confirmAccountBindEmailVerifyCode(Context context, String email);

    void accountBindEmail(Context context, String verifyCode, String email);

    void tryChange(Context context, String name, String password);
}
