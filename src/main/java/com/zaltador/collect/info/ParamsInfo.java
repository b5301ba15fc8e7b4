/*
 * Holds the fields common to every collect report as plain strings, each with a setter and a
 * getter. The report classes in info.impl extend it and add their own fields in the same pattern.
 */
package com.zaltador.collect.info;

import com.zaltador.collect.utils.Utils;

/**
 * What every report carries. Getters give "" for a value never set.
 */
public class ParamsInfo {
    /**
     * Every field starts as "" and each setter stores its argument unchanged, null included, so
     * what a caller reads depends on the Utils.getString call in the getter.
     */
    private String sdkVersion = "";
    private String userId = "";
    private String appVersion = "";
    private String productId = "";
    private String adId = "";
    private String sdkChannel = "";

    /**
     * Each new field needs all three parts: the "" initializer, a setter and a getter that goes
     * through Utils.getString.
     */
    public String getSdkVersion() {
        return Utils.getString(sdkVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getUserId() {
        return Utils.getString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppVersion() {
        return Utils.getString(appVersion);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getProductId() {
        return Utils.getString(productId);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAdId() {
        return Utils.getString(adId);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSdkChannel() {
        return Utils.getString(sdkChannel);
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }
}
