/*
 * STAND-IN: the Play Store's in-app billing service (version 3: buy intents, owned purchases,
 * consumption). Its purchase screen answers cancelled and it owns nothing; only a test can set
 * `pays`, and then the screen returns a purchase of the sku with the payload it was given, owned
 * until it is consumed.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService {
    private static final InAppBillingService service = new InAppBillingService();
    /** Purchase data by purchase token, as long as it is owned. */
    private final Map<String, String> owned = new LinkedHashMap<>();
    /** Whether the purchase screen pays. Tests alone set it. */
    public volatile boolean pays;

    public static InAppBillingService connect(Context context) {
        return service;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("packageName", packageName).putExtra("sku", sku).putExtra("developerPayload", developerPayload));
        return bundle;
    }

    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
        return bundle;
    }

    /** 0 when the purchase was owned and is now consumed, 8 (not owned) otherwise. */
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }

    /**
     * The purchase screen a buy intent opens: its result code and data. Cancelled (response code
     * 1) unless `pays` is set.
     */
    public synchronized Object[] purchaseScreen(Intent buyIntent) {
        if (!pays) {
            return new Object[]{Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1)};
        }
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", "GPA." + UUID.randomUUID());
        purchase.put("packageName", buyIntent.getStringExtra("packageName"));
        purchase.put("productId", buyIntent.getStringExtra("sku"));
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("developerPayload", buyIntent.getStringExtra("developerPayload"));
        purchase.put("purchaseToken", UUID.randomUUID().toString());
        owned.put(purchase.getString("purchaseToken"), purchase.toJSONString());
        return new Object[]{Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toJSONString())};
    }
}
