/*
 * Every member is static, so one set of values serves the whole process. The environment starts as
 * PRODUCE, the strings as null and the orientation as 0 until their setters run.
 */
package com.jalvivel.foundation.bean;

import com.jalvivel.foundation.config.EnvConstants;

/**
 * The app's settings for the SDK, set once by initSdk. appId, platformId, appKey, APP_SECRET and
 * gameVersion are read directly by the request signing.
 */
public class AppInfoData {
    public static String appId;
    public static String platformId;
    public static String appKey;
    public static String APP_SECRET;
    public static String gameVersion;
    private static String channel;
    private static int screenOrientation;
    private static String version;
    private static String productId;
    private static String uuid;
    /**
     * A test setup must call setGlobalEnv(TEST) explicitly; otherwise the production environment
     * is used.
     */
    private static EnvConstants globalEnv = EnvConstants.PRODUCE;

    public static void setAppSecret(String appSecret) {
        APP_SECRET = appSecret;
    }

    public static void setPlatformId(String id) {
        platformId = id;
    }

    public static String getPlatformId() {
        return platformId;
    }

    public static void setGameVersion(String v) {
        gameVersion = v;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public static void setVersion(String v) {
        version = v;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setProductId(String id) {
        productId = id;
    }

    public static String getProductId() {
        return productId;
    }

    public static void setUuid(String id) {
        uuid = id;
    }

    public static void setGlobalEnv(EnvConstants env) {
        globalEnv = env;
    }

    public static EnvConstants getGlobalEnv() {
        return globalEnv;
    }

    public static String getUuid() {
        return uuid;
    }

    /**
     * The device's language and country, e.g. "zh_TW".
     */
    public static String getLanguage() {
        // Locale.toString joins language and country with an underscore and gives only the
        // language when the country is empty, for example "en". The default locale is read again
        // at each call.
        return java.util.Locale.getDefault().toString();
    }
}
