/*
 * Each IAccountModel method builds a parameter map and then calls post with an endpoint name and a
 * fixed integer flag. post adds the domain and path and turns the HTTP callback into the
 * listener's onSuccess or onError. Both outcomes carry that flag and path, so one listener can
 * serve several requests and tell them apart. Most methods start from the base map and add their
 * own fields, while the Facebook and Google logins take a map that ParamsTools builds whole.
 * Nothing is returned: results arrive asynchronously, or not at all when execute throws.
 */
package com.obbedex.ft_sdk_tw.model.impl;

import android.content.Context;

import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.ParamsTools;
import com.obbedex.ft_sdk_tw.model.IAccountModel;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.Map;

/**
 * The account endpoints: each call POSTs to {service SDK domain}/gf/pp/sdk/<name>.do and reports
 * the flag the presenter's case handles.
 */
public class AccountModelImpl implements IAccountModel {

    private final String TAG = AccountModelImpl.class.getSimpleName();

    @Override
    public void login(Context context, String userName, String password, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("passport", userName);
        params.put("password", password);
        // The flag 8 comes back unchanged in both outcomes, so the listener's case for 8 knows
        // this was a password login.
        post(context, "login", params, 8, listener);
    }

    @Override
    public void tryLogin(Context context, String tryKey, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("trykey", tryKey);
        post(context, "tryLogin", params, 43, listener);
    }

    @Override
    public void autoLogin(Context context, String accountKey, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("token", accountKey);
        post(context, "autoLogin", params, 9, listener);
    }

    @Override
    public void requestFacebookLogin(Context context, String key, boolean isChange, BaseResultCallbackListener listener) {
        // The whole map comes from ParamsTools, built from the key and isChange, rather than from
        // base here.
        post(context, "facebookLogin", ParamsTools.getInstance().getFacebookParamsMap(context, key, isChange), 51, listener);
    }

    @Override
    public void requestGoogleLogin(Context context, String key, BaseResultCallbackListener listener, boolean isChange) {
        post(context, "googleLogin", ParamsTools.getInstance().getGoogleParamsMap(context, key, isChange), 52, listener);
    }

    @Override
    public void registerAccount(Context context, String account, String password, String bindEmail, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("passport", account);
        params.put("password", password);
        params.put("bindemail", bindEmail);
        post(context, "register", params, 3, listener);
    }

    @Override
    public void emailFindPsw(Context context, String account, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("passport", account);
        post(context, "emailFindPwd", params, 46, listener);
    }

    @Override
    public void emailResetPsw(Context context, String verifyCode, String emailKey, String newPassword, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("verifycode", verifyCode);
        params.put("emailkey", emailKey);
        params.put("password", newPassword);
        post(context, "emailResetPwd", params, 45, listener);
    }

    @Override
    public void getAccountInfo(Context context, BaseResultCallbackListener listener) {
        post(context, "accountInfo", base(context), 16, listener);
    }

    @Override
    public void changeAccountPwd(Context context, String oldPassword, String newPassword, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("oldpassword", oldPassword);
        params.put("password", newPassword);
        post(context, "changePwd", params, 15, listener);
    }

    @Override
    public void confirmAccountBindEmailVerifyCode(Context context, String email, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("email", email);
        post(context, "bindEmailCode", params, 59, listener);
    }

    @Override
    public void accountBindEmail(Context context, String verifyCode, String email, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("verifycode", verifyCode);
        params.put("email", email);
        post(context, "bindEmail", params, 10, listener);
    }

    @Override
    public void tryChange(Context context, String name, String password, BaseResultCallbackListener listener) {
        Map<String, String> params = base(context);
        params.put("passport", name);
        params.put("password", password);
        post(context, "tryChange", params, 44, listener);
    }

    private Map<String, String> base(Context context) {
        // Every map-building method here goes through this one call, so changing its false
        // argument changes every request except the Facebook and Google logins.
        return ParamsTools.getInstance().getBaseParamsMap(context, false);
    }

    private void post(Context context, String name, Map<String, String> params, final int flag, final BaseResultCallbackListener listener) {
        // For example, the name "login" gives /gf/pp/sdk/login.do. The listener gets this path
        // back, not the full URL.
        final String path = "/gf/pp/sdk/" + name + ".do";
        try {
            // The domain is looked up on each request, so a new value from DomainUtility applies
            // from the next request on.
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + path, params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The HTTP status becomes the code string; for example, a 500 status is
                    // reported as "500".
                    listener.onError(call, String.valueOf(response.code()), e, flag, path);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // With no response there is no status to read, so this variant reports the
                    // fixed code "001".
                    listener.onError(call, "001", e, flag, path);
                }

                @Override
                public void onResponse(String response) {
                    // This line appears only in debug mode, because LogProxy.i checks that
                    // setting.
                    LogProxy.i(TAG, path + " : onResponse : " + response);
                    listener.onSuccess(response, flag, path);
                }
            });
        } catch (Exception e) {
            // An exception from execute is only logged, and the listener gets neither callback for
            // this request.
            LogProxy.e(TAG, e.getMessage());
        }
    }
}
