/*
 * Carries the game's order as fourteen final fields. Each field is set once from the constructor
 * argument of the same name, so an instance is fixed once built. PayTools holds the order in
 * progress.
 */
package com.obbedex.ft_sdk_tw.model.entity;

/**
 * The game's order as rechargeProduct hands it over for mobileorder.do.
 */
public class RechargeOrderDetail {
    private final String appOrderNumber;
    /**
     * cash, money and amount are ints, so they hold whole numbers only and a fractional value
     * cannot be stored here.
     */
    private final int cash;
    private final int money;
    private final int amount;
    private final String userID;
    private final String ext;
    private final String sendUrl;
    private final String channel;
    private final String appServerID;
    private final String extend;
    private final String orderType;
    private final String otherExtend;
    private final String payID;
    private final String productName;

    /**
     * Nothing is checked: null strings and zero or negative counts pass through unchanged to
     * whatever reads the getters.
     */
    public RechargeOrderDetail(String appOrderNumber, int cash, int money, int amount, String userID, String ext,
                               String sendUrl, String channel, String appServerID, String extend, String orderType,
                               String otherExtend, String payID, String productName) {
        this.appOrderNumber = appOrderNumber;
        this.cash = cash;
        this.money = money;
        this.amount = amount;
        this.userID = userID;
        this.ext = ext;
        this.sendUrl = sendUrl;
        this.channel = channel;
        this.appServerID = appServerID;
        this.extend = extend;
        this.orderType = orderType;
        this.otherExtend = otherExtend;
        this.payID = payID;
        this.productName = productName;
    }

    public String getAppOrderNumber() {
        return appOrderNumber;
    }

    public int getCash() {
        return cash;
    }

    public int getMoney() {
        return money;
    }

    public int getAmount() {
        return amount;
    }

    public String getUserID() {
        return userID;
    }

    public String getExt() {
        return ext;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public String getAppServerID() {
        return appServerID;
    }

    public String getExtend() {
        return extend;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOtherExtend() {
        return otherExtend;
    }

    public String getPayID() {
        return payID;
    }
}
