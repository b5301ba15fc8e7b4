/*
 * Payment presenter results: order made, purchase confirmed, or an error.
 */
package com.obbedex.ft_sdk_tw.ui.view.pay;

public interface IGooglePayUtils {
    void showOrderId();

    void onError(String msg);

    void onSuccess(String productId, String payInfo);
}
