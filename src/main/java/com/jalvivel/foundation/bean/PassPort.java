/*
 * Plain data holder for an account, with a getter and a setter for each field and no checks. Each
 * field is a String that stays null until set, so even isFirst holds text rather than a boolean.
 */
package com.jalvivel.foundation.bean;

/**
 * A signed-in account as the server returns it; stored as JSON in the account lists.
 */
public class PassPort {
    private String uid;
    private String token;
    private String pp;
    private String passWord;
    private String isFirst;
    private String mobile;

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

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
