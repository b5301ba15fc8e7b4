/*
 * Carries login data as a ParamsInfo subclass: user id, login type, SDK version and the player's
 * account name. It also defines login type codes "1" to "7". The getters for user id, type and
 * version go through Utils.getString. The account name getter returns the field as is, and that
 * field starts out null.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class SDKLoginInfo extends ParamsInfo {
    /** 注册并登录类型. */
    public static final String REGISTER_AUTO_LOGIN = "1";
    /** 自动登录类型. */
    public static final String AUTO_LOGIN = "2";
    /** 自动注册并登录. */
    public static final String AUTO_REGISTER_LOGIN = "3";
    /** 手机号注册登录. */
    public static final String MOBILE_REGISTER_LOGIN = "4";
    /** 帐号密码登录. */
    public static final String USER_NAME_PASS = "5";
    /** 游客试玩. */
    public static final String TEST_PLAY = "6";
    /** 游客试玩转正式账号. */
    public static final String TEST_PLAY_VIP = "7";

    /**
     * 玩家登录账号.
     */
    private String accountName;
    /**
     * 平台userId.
     */
    private String userId = "";

    /**
     * sdk 登录类型.
     */
    private String loginType = "8";

    /**
     * sdk版本号.
     */
    private String sdkVersion = "";

    /**
     * With this constructor the login type stays at its default "8". That value is outside the
     * codes "1" to "7" defined above, and it equals the in-game login code COL_GAMELOGIN.
     */
    public SDKLoginInfo() {}

    /**
     * Leaves the account name unset, so it remains null until setAccountName is called.
     */
    public SDKLoginInfo(String userId, String loginType, String sdkVersion) {
        this.userId = userId;
        this.loginType = loginType;
        this.sdkVersion = sdkVersion;
    }


    @Override
    public String getUserId() {
        return Utils.getString(userId);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginType() {
        return Utils.getString(loginType);
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }


    @Override
    public String getSdkVersion() {
        return Utils.getString(sdkVersion);
    }

    @Override
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Unlike the other getters, returns the raw field, so callers get null when no account name
     * was set.
     */
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
