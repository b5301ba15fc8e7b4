package com.obbedex.ft_sdk_tw.model.entity;

/**
 * The server's answer {code, msg, obj}; obj stays JSON text, parsed again by each caller.
 */
public class BackResultBean {
    private int code;
    private String msg;
    private String obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
