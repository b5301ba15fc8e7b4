/*
 * Registration fields for the GMS statistics, each empty until set.
 * RTPlugin.Event.statisticsRegister copies them by hand into a protocol AccountInfo: loginPlatform
 * goes to loginType, userId to uid, and time stays as it is.
 */
package sdk.roundtable.entity.statistics;

/**
 * A registration for the GMS statistics.
 */
public class RegisterInfo {
    private String loginPlatform = "";
    private String time = "";
    private String userId = "";

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
