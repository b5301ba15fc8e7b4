/*
 * Carries one failed request as four strings (type, error code, message, address), with the SDK
 * version and user id passed on to ParamsInfo's setters. Fields start empty and every getter runs
 * its field through Utils.getString, so a null stored by a setter or by the full constructor reads
 * back as an empty string.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * A failed request or client operation.
 */
public class NetWorkErrorInfo extends ParamsInfo {
    private String askType = "";
    private String errorCode = "";
    private String errorMsg = "";
    private String askUrl = "";

    public NetWorkErrorInfo() {
    }

    /**
     * Utils.checkDomain builds one of these per failed domain, with the HTTP status or "001" as
     * the code and an empty user id.
     */
    public NetWorkErrorInfo(String askType, String errorCode, String errorMsg, String askUrl, String sdkVersion, String userId) {
        this.askType = askType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.askUrl = askUrl;
        setSdkVersion(sdkVersion);
        setUserId(userId);
    }

    public String getAskType() {
        return Utils.getString(askType);
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }

    public String getErrorCode() {
        return Utils.getString(errorCode);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return Utils.getString(errorMsg);
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getAskUrl() {
        return Utils.getString(askUrl);
    }

    public void setAskUrl(String askUrl) {
        this.askUrl = askUrl;
    }
}
