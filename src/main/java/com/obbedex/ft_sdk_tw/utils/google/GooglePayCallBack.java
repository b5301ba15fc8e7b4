/*
 * The game's payment listener: success with the purchase, a cancel, or an error status.
 */
package com.obbedex.ft_sdk_tw.utils.google;

public interface GooglePayCallBack {
    void onPaySuccess(boolean isMonthlyPay, Purchase purchase, String purchaseGood);

    void onCancel();

    void onError(String purchaseStatus);
}
