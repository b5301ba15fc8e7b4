/*
 * Login platform and user id of a registered account, both empty rather than null until set.
 * RTPlugin fills them from the protocol account's login type and uid.
 */
package sdk.roundtable.entity;

/**
 * A registered account as the roundtable-world plugins see it.
 */
public class AccountInfo {
    private String loginPlatform = "";
    private String userId = "";

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
