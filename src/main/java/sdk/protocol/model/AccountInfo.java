/*
 * Carries one SDK account's fields as Strings between plugins and the PluginBasicEventListener
 * callbacks. Every value is plain text, and none of the setters checks its input.
 */
package sdk.protocol.model;

/**
 * An SDK account as a plugin reports it. Every field is "" until set.
 */
public class AccountInfo {
    private String passport = "";
    private String password = "";
    private String uid = "";
    private String token = "";
    /**
     * loginType, pp and time are kept exactly as given; nothing here checks their form.
     */
    private String loginType = "";
    private String pp = "";
    private String time = "";
    private String msg = "";

    public String getPassport() {
        return passport;
    }

    /**
     * Storing null here replaces the "" default, so getPassport would then return null; the other
     * setters behave the same way.
     */
    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }
}
