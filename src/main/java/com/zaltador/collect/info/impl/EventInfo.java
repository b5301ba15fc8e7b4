/*
 * Carries one event record as a ParamsInfo subclass: event id, page position, in-page id, request
 * domain, SDK version, user id and channel code. Every field starts as the empty string, and each
 * getter passes its field through Utils.getString before returning it.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class EventInfo extends ParamsInfo{
    /** 事件ID */
    private String ed="" ;
    /** 页面房间位置 */
    private String ep="" ;
    /** 页面内部具体ID */
    private String eb="";
    /** 请求域名 */
    private String pd="";
    private String sdkVersion="";
    private String userId="";
    /** 渠道号. */
    private String sdkChannelCode="";

    public EventInfo() {}

    /**
     * Stores each argument as given, so a null passed here replaces the empty default and is what
     * the getters then receive.
     */
    public EventInfo(String ed, String ep, String eb, String pd, String sdkVersion, String userId, String sdkChannelCode) {
        this.ed = ed;
        this.ep = ep;
        this.eb = eb;
        this.pd = pd;
        this.sdkVersion = sdkVersion;
        this.userId = userId;
        this.sdkChannelCode = sdkChannelCode;
    }

    /**
     * Setters store raw values; only the getters normalise through Utils.getString, so reading a
     * field back may differ from what was set.
     */
    public String getEd() {
        return Utils.getString(ed);
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public String getEp() {
        return Utils.getString(ep);
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getEb() {
        return Utils.getString(eb);
    }

    public void setEb(String eb) {
        this.eb = eb;
    }

    public String getPd() {
        return Utils.getString(pd);
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    /**
     * Overrides the ParamsInfo accessor so the version is read from this class's own field.
     */
    @Override
    public String getSdkVersion() {
        return Utils.getString(sdkVersion);
    }
    @Override
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
    @Override
    public String getUserId() {
        return Utils.getString(userId);
    }
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkChannelCode() {
        return Utils.getString(sdkChannelCode);
    }

    public void setSdkChannelCode(String sdkChannelCode) {
        this.sdkChannelCode = sdkChannelCode;
    }
}
