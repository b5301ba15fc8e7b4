package com.obbedex.ft_sdk_tw.ui.view.pay.impl;

import android.app.Activity;
import android.content.Intent;

import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.utils.google.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing for the game's products. The purchase screen answers on request code 10001
 * with the purchase data; each purchase goes to the game's GooglePayCallBack.
 */
public class GooglePayUtils {
    private static final GooglePayUtils instance = new GooglePayUtils();
    private Activity activity;
    private String productId;
    private final List<Purchase> unreported = new ArrayList<>();

    public static GooglePayUtils getInstance() {
        return instance;
    }

    public void initGooglePay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String productId) {
        this.productId = productId;
        activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId), 10001);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            BJMGFSdk.getDefault().getGooglePayCallBack().onCancel();
            return;
        }
        unreported.add(new Purchase("inapp", data.getStringExtra("INAPP_PURCHASE_DATA")));
        getUnCompleteOrder();
    }

    /**
     * Reports the purchases the game has not heard of yet.
     */
    public void getUnCompleteOrder() {
        while (!unreported.isEmpty()) {
            BJMGFSdk.getDefault().getGooglePayCallBack().onPaySuccess(false, unreported.remove(0), productId);
        }
    }
}
