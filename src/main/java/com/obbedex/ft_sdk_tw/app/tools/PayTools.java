/*
 * Holds, in one shared instance, the game order being paid and the order data made for it. Each
 * setter replaces the held value, and getRechargeOrderDetail returns null until one has been set.
 */
package com.obbedex.ft_sdk_tw.app.tools;

import com.obbedex.ft_sdk_tw.model.entity.PayOrderData;
import com.obbedex.ft_sdk_tw.model.entity.RechargeOrderDetail;

/**
 * The order being paid.
 */
public class PayTools {
    private static final PayTools instance = new PayTools();
    private RechargeOrderDetail rechargeOrderDetail;
    private PayOrderData payOrderData;

    public static PayTools getInstance() {
        return instance;
    }

    public RechargeOrderDetail getRechargeOrderDetail() {
        return rechargeOrderDetail;
    }

    public void setRechargeOrderDetail(RechargeOrderDetail detail) {
        rechargeOrderDetail = detail;
    }

    public void setPayOrderData(PayOrderData data) {
        payOrderData = data;
    }
}
