package sdk.roundtable.entity;

/**
 * A guest account turned into a full one: its new login type and uid.
 */
public class TryChangeInfo {
    private String loginType = "";
    private String uid = "";

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
