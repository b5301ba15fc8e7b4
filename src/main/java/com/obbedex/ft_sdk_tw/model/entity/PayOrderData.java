/*
 * Keeps an order as final fields that are set once in the constructor, so an instance cannot
 * change after it is built. Each getter returns one field exactly as it was stored.
 */
package com.obbedex.ft_sdk_tw.model.entity;

/**
 * An order made through rechargeProductSDK; its getters are its JSON form.
 */
public class PayOrderData {
    private final String payName;
    /**
     * price is a double, unlike the int cash and money of RechargeOrderDetail, so it can carry a
     * fractional part.
     */
    private final double price;
    private final int amount;
    private final String externalOrderID;
    private final String serverID;
    private final String callBackUrl;
    private final String roleId;
    private final String extInfo;
    private final String payType;

    /**
     * Arguments are stored as given, with no check, so nulls and zero or negative values reach the
     * getters unchanged.
     */
    public PayOrderData(String payName, double price, int amount, String externalOrderID, String serverID,
                        String callBackUrl, String userId, String userName, String roleId, String extInfo,
                        String payType, String productId, String zoneId) {
        this.payName = payName;
        this.price = price;
        this.amount = amount;
        this.externalOrderID = externalOrderID;
        this.serverID = serverID;
        this.callBackUrl = callBackUrl;
        this.roleId = roleId;
        this.extInfo = extInfo;
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public double getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public String getExternalOrderID() {
        return externalOrderID;
    }

    public String getServerID() {
        return serverID;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getPayType() {
        return payType;
    }
}
