/*
 * Payment actions; requestPay takes payData as text, not an order number.
 */
package com.obbedex.ft_sdk_tw.presenter.pay;

import android.content.Context;

public interface IPaymentPresenter {
    void requestPay(Context context, String payData, boolean isTryChange);

    void createOrder(Context context, boolean isTryChange);
}
