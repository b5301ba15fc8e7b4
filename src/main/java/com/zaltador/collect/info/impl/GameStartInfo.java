/*
 * A startup step report: ParamsInfo's common fields plus an event id, a start-up type, extra text,
 * an error code and text, and a URL, each a string that starts empty.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * A game start step.
 */
public class GameStartInfo extends ParamsInfo {
    /**
     * This report carries an eventId, while GameDownloadInfo carries an eventType, so the two are
     * filled differently.
     */
    private String eventId = "";
    private String startUpType = "";
    private String extraParams = "";
    /**
     * The error code and error text are independent; a step without an error can leave both empty.
     */
    private String errorCode = "";
    private String errorInfo = "";
    private String URL = "";

    public String getEventId() {
        return Utils.getString(eventId);
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStartUpType() {
        return Utils.getString(startUpType);
    }

    public void setStartUpType(String startUpType) {
        this.startUpType = startUpType;
    }

    public String getExtraParams() {
        return Utils.getString(extraParams);
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getErrorCode() {
        return Utils.getString(errorCode);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return Utils.getString(errorInfo);
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getURL() {
        return Utils.getString(URL);
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
