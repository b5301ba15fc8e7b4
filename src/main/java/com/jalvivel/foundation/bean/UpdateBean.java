package com.jalvivel.foundation.bean;

/**
 * The app-check answer: the newest version, whether updating is forced (1) or optional (0), and
 * where to get it.
 */
public class UpdateBean {
    private String version;
    private int isForceUpdate;
    private String forceUpdateUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getForceUpdateUrl() {
        return forceUpdateUrl;
    }

    public void setForceUpdateUrl(String forceUpdateUrl) {
        this.forceUpdateUrl = forceUpdateUrl;
    }
}
