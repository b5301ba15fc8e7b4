/*
 * The activation report: ParamsInfo's common fields plus an advertising id, a channel code, an SDK
 * version and the previous app version.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * An app activation report.
 */
public class ActivateInfo extends ParamsInfo {
    /**
     * These are separate from ParamsInfo's adId, sdkChannel and sdkVersion; setting one leaves the
     * other as it was, so a report can carry both.
     */
    private String advertisementId = "";
    private String sdkChannelCode = "";
    /**
     * getSDKVersion and the inherited getSdkVersion differ only in case and read different fields.
     */
    private String SDKVersion = "";
    private String oldVersion = "";

    public String getAdvertisementId() {
        return Utils.getString(advertisementId);
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getSdkChannelCode() {
        return Utils.getString(sdkChannelCode);
    }

    public void setSdkChannelCode(String sdkChannelCode) {
        this.sdkChannelCode = sdkChannelCode;
    }

    public String getSDKVersion() {
        return Utils.getString(SDKVersion);
    }

    public void setSDKVersion(String SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public String getOldVersion() {
        return Utils.getString(oldVersion);
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }
}
