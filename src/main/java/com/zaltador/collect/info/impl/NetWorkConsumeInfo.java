/*
 * A request timing report: ParamsInfo's common fields plus the request type, its URL and the time
 * taken, all as strings.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * How long a request took.
 */
public class NetWorkConsumeInfo extends ParamsInfo {
    private String askType = "";
    private String askUrl = "";
    /**
     * The time is text, so a duration such as 250 is set as "250"; this class does not fix its
     * unit.
     */
    private String time = "";

    public String getAskType() {
        return Utils.getString(askType);
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }

    public String getAskUrl() {
        return Utils.getString(askUrl);
    }

    public void setAskUrl(String askUrl) {
        this.askUrl = askUrl;
    }

    public String getTime() {
        return Utils.getString(time);
    }

    public void setTime(String time) {
        this.time = time;
    }
}
