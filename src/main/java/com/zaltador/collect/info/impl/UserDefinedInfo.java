/*
 * Holds a user-defined event's five fields as strings that begin empty; each getter returns an
 * empty string where a setter stored null.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * A user-defined event.
 */
public class UserDefinedInfo extends ParamsInfo {
    private String elementBuiltId = "";
    private String elementId = "";
    private String elementProcedureId = "";
    private String errorCode = "";
    /**
     * Kept as a string like the other fields, so a caller formats any count before setting it, and
     * one never set reads back as empty.
     */
    private String pollingNumber = "";

    public String getElementBuiltId() {
        return Utils.getString(elementBuiltId);
    }

    public void setElementBuiltId(String elementBuiltId) {
        this.elementBuiltId = elementBuiltId;
    }

    public String getElementId() {
        return Utils.getString(elementId);
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getElementProcedureId() {
        return Utils.getString(elementProcedureId);
    }

    public void setElementProcedureId(String elementProcedureId) {
        this.elementProcedureId = elementProcedureId;
    }

    /**
     * Same null handling as the other getters: after setErrorCode(null) this returns an empty
     * string.
     */
    public String getErrorCode() {
        return Utils.getString(errorCode);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getPollingNumber() {
        return Utils.getString(pollingNumber);
    }

    public void setPollingNumber(String pollingNumber) {
        this.pollingNumber = pollingNumber;
    }
}
