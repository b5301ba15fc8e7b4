/*
 * Holds a start report's SDK version and user id; both begin empty, and their getters return an
 * empty string in place of a null set through the setters.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * An app start report.
 */
public class StartInfo extends ParamsInfo {
    private String SDKVersion = "";
    private String user_id = "";

    public String getSDKVersion() {
        return Utils.getString(SDKVersion);
    }

    public void setSDKVersion(String SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public String getUser_id() {
        return Utils.getString(user_id);
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
