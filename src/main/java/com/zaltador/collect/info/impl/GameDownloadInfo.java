/*
 * Describes one step of a patch download for the collect reports: ParamsInfo's common fields plus
 * an event type, a patch id, a state, extra parameters, an error code and text, and a URL. Every
 * value is a string that starts empty and is read through Utils.getString.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * A game download (patch) step.
 */
public class GameDownloadInfo extends ParamsInfo {
    /**
     * All values are strings, so callers turn numbers into text before setting them.
     */
    private String eventType = "";
    private String patchId = "";
    private String processState = "";
    /**
     * Holds whatever text the caller passes; nothing here gives it a structure.
     */
    private String extraParams = "";
    private String errorCode = "";
    private String errorInfo = "";
    /**
     * GameStartInfo declares its own extraParams, errorCode, errorInfo and URL fields; the two
     * classes share none of them.
     */
    private String URL = "";

    public String getEventType() {
        return Utils.getString(eventType);
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPatchId() {
        return Utils.getString(patchId);
    }

    public void setPatchId(String patchId) {
        this.patchId = patchId;
    }

    public String getProcessState() {
        return Utils.getString(processState);
    }

    public void setProcessState(String processState) {
        this.processState = processState;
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
