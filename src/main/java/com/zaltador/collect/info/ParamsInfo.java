package com.zaltador.collect.info;

/**
 * What every report carries.
 */
public class ParamsInfo {
    private String sdkVersion = "";
    private String userId = "";

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
