/*
 * Payment requests, each answering through its listener. isTryChange goes with every call, and
 * requestPay also names the order by its number.
 */
package com.obbedex.ft_sdk_tw.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IPaymentModel {
    void createOrder(Context context, BaseResultCallbackListener listener, boolean isTryChange);

    void requestPay(Context context, BaseResultCallbackListener listener, String orderNo, boolean isTryChange);

    void requestGashOrder(Context context, BaseResultCallbackListener listener, boolean isTryChange);
}
