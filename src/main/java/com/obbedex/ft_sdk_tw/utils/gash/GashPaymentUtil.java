package com.obbedex.ft_sdk_tw.utils.gash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.utils.google.Purchase;

/**
 * The result of the Gash payment page (request code 8001), told to the game's GooglePayCallBack.
 */
public class GashPaymentUtil {
    private static final GashPaymentUtil util = new GashPaymentUtil();

    public static GashPaymentUtil getUtil() {
        return util;
    }

    /**
     * RESULT_OK is a paid order, whose result address names the order, product and amount;
     * anything else was left unpaid.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            BJMGFSdk.getDefault().getGooglePayCallBack().onCancel();
            return;
        }
        Uri result = data.getData();
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", result.getQueryParameter("orderId"));
        purchase.put("productId", result.getQueryParameter("productId"));
        purchase.put("purchaseTime", System.currentTimeMillis());
        BJMGFSdk.getDefault().getGooglePayCallBack().onPaySuccess(false,
                new Purchase("gash", purchase.toJSONString()), result.getQueryParameter("amount"));
    }
}
