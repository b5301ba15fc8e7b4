package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;

/**
 * A failed request or client operation.
 */
public class NetWorkErrorInfo extends ParamsInfo {
    private String askType;
    private String errorCode;
    private String errorMsg;
    private String askUrl;

    public NetWorkErrorInfo(String askType, String errorCode, String errorMsg, String askUrl, String sdkVersion, String userId) {
        this.askType = askType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.askUrl = askUrl;
        setSdkVersion(sdkVersion);
        setUserId(userId);
    }

    public String getAskType() {
        return askType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getAskUrl() {
        return askUrl;
    }
}
